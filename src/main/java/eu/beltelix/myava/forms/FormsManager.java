/*
 * Reads and writes the project's spreadsheet and .docx forms: it imports position lists, offer
 * prices and measurement rows from workbooks, exports an Anlage C1 workbook and price-analysis
 * sheets filled from a Project, and renders bilingual documents whose myAVA_ placeholders are
 * replaced with project data. Every bundled template is a classpath resource held in a static URL
 * field, and the shared textReplacer does the placeholder substitution. Most exports follow one
 * order: open a template, clone or fill sheets at fixed zero-based row and column indices,
 * evaluate all formulas, write a file, close it, and often open the result. Interactive entry
 * points run the work in daemon-thread JavaFX Tasks, each building its own ProjectCache, whose
 * failed() logs the error and shows an alert.
 */
package eu.beltelix.myava.forms;

import eu.beltelix.myava.Resources;
import java.net.URL;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Angebot.Preis;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Position.Beschreibung;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.AnlageC1;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javafx.beans.property.SimpleIntegerProperty;
import org.apache.poi.ss.usermodel.CellCopyPolicy;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LohnkostenanteilUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.ProjektkostenUtil;
import java.io.FileOutputStream;
import java.util.Objects;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.reports.PreisanalyseBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.util.FileOperations;
import javafx.util.Pair;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFShape;
import eu.beltelix.myava.DialogUtil;
import java.util.Date;
import javafx.concurrent.Task;
import javafx.stage.Window;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.DefaultIndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import com.ibm.icu.text.RuleBasedNumberFormat;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TOLUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VertragsbedingungenUtil;
import java.time.LocalDate;
import javax.xml.datatype.XMLGregorianCalendar;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.reports.MassenAbrechnungBean;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import java.math.BigInteger;
import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.util.FileChooserUtil;
import javafx.beans.property.IntegerProperty;
import javafx.stage.FileChooser;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.PositionGruppe;

/**
 * Static-only holder: apart from the shared textReplacer and the logger no field carries state
 * between calls, so each export builds its own workbook, ProjectCache and output file. Row and
 * column numbers passed to POI throughout are zero-based indices, while formulas written as text
 * (such as 'B12', 'G16' or 'E74') use one-based spreadsheet row numbers, so an index r appears as
 * r + 1 inside a formula.
 */
public class FormsManager {

    // Forms
    public final static URL FORM_BesondereVertragsbedingungenTeilI = Resources.class
            .getResource("/forms/Capitolato_speciale_parte_I_2026_05_22.pdf");
    /**
     * The second part is a .docx template: createBesondereVertragsbedingungenTeilII opens it,
     * fills its myAVA_ fields and saves the result as a temporary file, whereas the part-one PDF
     * above is only copied to a temporary file and opened unchanged by
     * loadBesondereVertragsbedingungenTeilI.
     */
    public final static URL FORM_BesondereVertragsbedingungenTeilII = Resources.class
            .getResource("/forms/Capitolato_speciale_parte_II_2026_05_22.docx");

    public final static String URL_VORDRUCKE_VERTRAGSUNTERLAGEN_DE = "https://oeffentliche-vertraege.provinz.bz.it/de/ausschreibungen/bauleistungen";
    public final static String URL_VORDRUCKE_VERTRAGSUNTERLAGEN_IT = "https://contratti-pubblici.provincia.bz.it/it/appalti/gare-lavori";

    /**
     * Templates for the Anlage C1 export; exportAnlageC1_0 takes the Italian one when lang is
     * exactly "it" and the German one for every other value, including null. Both must contain the
     * offer, labour-cost, nach Mass, Pauschal and Sicherheit sheets that AnlageC1.getSheets
     * locates, or the export stops with a RuntimeException.
     */
    public final static URL FORM_ANLAGE_C_DE = Resources.class.getResource("/forms/Anlage_C1_2025_06_25v2.xlsx");
    public final static URL FORM_ANLAGE_C_IT = Resources.class.getResource("/forms/Allegato_C1_2025_06_25v2.xlsx");

    /**
     * Price-analysis template whose first sheet is cloned once per position by
     * exportFormblattProvinzPreisanalyse and then removed, so the delivered workbook holds only
     * the filled clones plus any image sheets. Its cell layout (line blocks from rows 12, 18 and
     * 32, the total at row 56 column 8, the correction at row 54 column 8) is hard-wired in that
     * method.
     */
    public final static URL FORM_VORLAGE_PREISANALYSE_PROVINZ = Resources.class
            .getResource("/forms/Vorlage_Preisanalyse_2021-11x.xlsx");

    /**
     * Generic price-analysis template used the same way by exportFormblattGenerischPreisanalyse,
     * with a different layout: four line blocks from rows 12, 26, 40 and 54, the unit in column 11
     * and the total at row 68 column 11, all zero-based.
     */
    public final static URL FORM_VORLAGE_PREISANALYSE_GENERISCH = Resources.class
            .getResource("/forms/Vorlage_Preisanalyse_Generisch_2024.xlsx");

    // Stand Februar 2024
    public final static URL FORM_DOKUMENT_A13_2024_02_DE = Resources.class
            .getResource("/forms/A13_Prot_Uebergabe_2024_02.docx");
    /**
     * Each A13 pair is loaded by createDokument0 according to the DokumentTyp constant with the
     * same suffix and the lang argument; a document of any A13 type also ends the backward search
     * a later document makes for its myAVA_Frist_Protokoll_vom date.
     */
    public final static URL FORM_DOKUMENT_A13_2024_02_IT = Resources.class
            .getResource("/forms/A13_Verbale_di_consegna_2024_02.docx");

    /**
     * Single-language workbook: createDokument0 loads it for B8_2025_08 whatever lang is, then
     * fills it through processWeitervergabe starting at zero-based row 14.
     */
    public final static URL FORM_DOKUMENT_B8_2025_08 = Resources.class.getResource("/forms/B8_Unterauftrag_05.08.2025.xlsx");

    // Stand Juli 2023
    public final static URL FORM_DOKUMENT_B10_2023_07_DE = Resources.class
            .getResource("/forms/B10_Erkl.-Bl-Unterauftr.-u-Untervertr.-gvd-36-2023_ab-1.07.2023.xlsx");
    /**
     * Loaded for B10_2023_07; its first sheet takes the subcontractor block from row 32, and
     * unlike the B10_2021_07 layout it receives no position list on the first sheet, only on the
     * second one at row 32.
     */
    public final static URL FORM_DOKUMENT_B10_2023_07_IT = Resources.class
            .getResource("/forms/B10_B10a_Dich_DL_Subap_e_subc__d.lgs.-36-2023_dal-1.07.2023.xlsx");

    // Stand März 2024
    public final static URL FORM_DOKUMENT_B11_2024_03_DE = Resources.class
            .getResource("/forms/B11_dig_Erklaerung_Sicherheit_neue-SAL_2024_03.docx");
    /**
     * Plain .docx form: createDokument0 has no type-specific branch for B11, so only the common
     * myAVA_ placeholders shared by all .docx templates are replaced in it.
     */
    public final static URL FORM_DOKUMENT_B11_2024_03_IT = Resources.class
            .getResource("/forms/B11_dig_Parere-CS_sicurezza-SAL_2024_03.docx");

    public final static URL FORM_DOKUMENT_B13_B7_2021_03_DE = Resources.class
            .getResource("/forms/B13_Zahlungsbesch-(Urt.-EUGH)-ab-26.09.2019.xlsx");
    /**
     * Both B13 workbooks, the B.7 and the B.1 ones share one filling branch in createDokument0,
     * which writes at fixed cells of the first two sheets (rows 3 to 88 and beyond on the first, 5
     * to 40 and beyond on the second), so all of these templates must keep that cell layout.
     */
    public final static URL FORM_DOKUMENT_B13_B7_2021_03_IT = Resources.class
            .getResource("/forms/B13_Cert_pagB7bis_dich.-DL_DURC_Subapp-(Sent.-Corte-UE)_dal-26.09.2019.xlsx");

    // Stand Februar 2022
    public final static URL FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_DE = Resources.class
            .getResource("/forms/B13_Zahlungsbesch.-(G-77-2020-e-G-108-2021)-ab-01.02.2022.xlsx");
    public final static URL FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_IT = Resources.class
            .getResource("/forms/B13_Cert_pagB13bis_dich.-DL_DURC_Subapp-(L-77-2020-e-L-108-2021)-dal-01.02.2022-.xlsx");

    // Stand März 2024
    public final static URL FORM_DOKUMENT_B15_2024_03_DE = Resources.class
            .getResource("/forms/B15_Protokoll_Aussetzung-der-Arbeiten-BL_2024_03.docx");
    /**
     * Documents of the B15 and B16 types of every set, together with P_5, are what a later
     * document looks back for when it fills myAVA_Einstellung_Protokoll_vom; the DATUM value of
     * the nearest earlier one becomes that field.
     */
    public final static URL FORM_DOKUMENT_B15_2024_03_IT = Resources.class
            .getResource("/forms/B15_Verbale_di_sospensione_DL_2024_03.docx");

    public final static URL FORM_DOKUMENT_B16_2024_03_DE = Resources.class
            .getResource("/forms/B16_Protokoll-Aussetzung-EVV_2024_03.docx");
    public final static URL FORM_DOKUMENT_B16_2024_03_IT = Resources.class
            .getResource("/forms/B16_Verbale_di_sospensione_RUP_2024_03.docx");

    public final static URL FORM_DOKUMENT_B17_2024_03_DE = Resources.class
            .getResource("/forms/B17_dig_Mittl_Protokoll-Aussetzung-Arbeiten_2024_03.docx");
    public final static URL FORM_DOKUMENT_B17_2024_03_IT = Resources.class
            .getResource("/forms/B17_dig_ComunicVerbaleSospensione_2024_03.docx");

    public final static URL FORM_DOKUMENT_B18_2024_03_DE = Resources.class
            .getResource("/forms/B18_Wiederaufnahme_2024_03.docx");
    /**
     * B18 documents of every set, like P_7, P_1, A13, Z_1, F_1 and B29 ones, end the backward
     * search for the myAVA_Frist_Protokoll_vom date of a later document.
     */
    public final static URL FORM_DOKUMENT_B18_2024_03_IT = Resources.class
            .getResource("/forms/B18_Verbale-ripresa-lavori_2024_03.docx");

    public final static URL FORM_DOKUMENT_B19_2024_03_DE = Resources.class.getResource("/forms/B19_dig_MittlWiederaufnahmeProt_2024_03.docx");
    public final static URL FORM_DOKUMENT_B19_2024_03_IT = Resources.class
            .getResource("/forms/B19_dig_ComunicVerbaleRipresa_2024_03.docx");

    public final static URL FORM_DOKUMENT_B20_2024_03_DE = Resources.class
            .getResource("/forms/B20_Zusatzvertrag_2024_03.docx");
    /**
     * For B20, B21, Z_1 to Z_6, F_1 and B29 documents the myAVA_Tage_Zusatz field shows the
     * document's own Zusatz value instead of the project-wide sum with its calculation.
     */
    public final static URL FORM_DOKUMENT_B20_2024_03_IT = Resources.class
            .getResource("/forms/B20_Atto_aggiuntivo-nuovo_2024_03.docx");

    public final static URL FORM_DOKUMENT_B21_2024_03_DE = Resources.class
            .getResource("/forms/B21_Dig_Unterwerfungsakt_2024_03.docx");
    public final static URL FORM_DOKUMENT_B21_2024_03_IT = Resources.class
            .getResource("/forms/B21_dig_Atto_di_sottomissione_2024_03.docx");

    public final static URL FORM_DOKUMENT_B26_2024_03_DE = Resources.class
            .getResource("/forms/B26_Dig_ProtVereinbneuPreise_2024_03.docx");
    /**
     * Any document whose NEUPREIS_PROTOKOLL_INDEX points at an existing NeupreisProtokoll gets the
     * Kodexe and Preise placeholders filled, whatever its type; the B26 forms are simply among
     * those that contain them.
     */
    public final static URL FORM_DOKUMENT_B26_2024_03_IT = Resources.class
            .getResource("/forms/B26_dig_Verbale_concordamento-nuovi-prezzi_2024_03.docx");

    public final static URL FORM_DOKUMENT_B27_2024_03_DE = Resources.class
            .getResource("/forms/B27_AnsuchGenehmProtVerneuPreise_2024_03.docx");
    public final static URL FORM_DOKUMENT_B27_2024_03_IT = Resources.class
            .getResource("/forms/B27_Rich.-appr.-verb-conc.-nuovi-prezzi-nuovo_2024_03.docx");

    public final static URL FORM_DOKUMENT_B28_2024_03_DE = Resources.class
            .getResource("/forms/B28_dig_Ansuch-Genehm-Variattechn-Gutacht-neu_2024_03.docx");
    public final static URL FORM_DOKUMENT_B28_2024_03_IT = Resources.class
            .getResource("/forms/B28_dig_Rich.appr_variaz_Perizia-tecn_suppl-nuovo_2024_03.docx");

    public final static URL FORM_DOKUMENT_B29_2024_03_DE = Resources.class
            .getResource("/forms/B29_Dig_Gutacht_Fristverl_zusatzZeitspanne_2024_03.docx");
    /**
     * For B29 and F_1 documents myAVA_Tage_Fristverlaengerung comes from the document's own
     * Fristverlaengerung value; every other type shows the sum from
     * DokumentUtil.getTageFristverlaengerung followed by its calculation in parentheses.
     */
    public final static URL FORM_DOKUMENT_B29_2024_03_IT = Resources.class
            .getResource("/forms/B29_Dig_Parere_proroga_termine-suppletivo_2024_03.docx");

    public final static URL FORM_DOKUMENT_C1_2024_04_DE = Resources.class
            .getResource("/forms/C1_Bescheinigung_Fertigstellung_2024_04.docx");
    public final static URL FORM_DOKUMENT_C1_2024_04_IT = Resources.class
            .getResource("/forms/C1_Certificato-ultimazione-lavori_2024_04.docx");

    public final static URL FORM_DOKUMENT_C3_2024_04_DE = Resources.class
            .getResource("/forms/C3_Endabrechnung_2024_04.docx");
    public final static URL FORM_DOKUMENT_C3_2024_04_IT = Resources.class.getResource("/forms/C3_ContoFinale_2024_04.docx");

    public final static URL FORM_DOKUMENT_C4_2024_04_DE = Resources.class
            .getResource("/forms/C4_Uebermittl_BL_Endarb_2024_04.docx");
    public final static URL FORM_DOKUMENT_C4_2024_04_IT = Resources.class
            .getResource("/forms/C4_InvioDocumentazContabileDL_2024_04.docx");

    public final static URL FORM_DOKUMENT_C5_2024_04_DE = Resources.class
            .getResource("/forms/C5_Bericht_Endabrechnung_2024_04.docx");
    public final static URL FORM_DOKUMENT_C5_2024_04_IT = Resources.class
            .getResource("/forms/C5_RelazioneContoFinale_2024_04.docx");

    public final static URL FORM_DOKUMENT_C6_2024_04_DE = Resources.class
            .getResource("/forms/C6_AnsBLVeroeffBekanntmAnspruchbar_2024_04.docx");
    public final static URL FORM_DOKUMENT_C6_2024_04_IT = Resources.class
            .getResource("/forms/C6_RichDLpubblAvvisoCreditori_2024_04.docx");

    public final static URL FORM_DOKUMENT_C7_2024_04_DE = Resources.class
            .getResource("/forms/C7_Bekanntmachung-an-die-Anspruchsberechtigten_Avviso-creditore_2024_04.docx");
    public final static URL FORM_DOKUMENT_C7_2024_04_IT = Resources.class
            .getResource("/forms/C7_avviso-creditori---Bekanntmachung-an-die-Anspruchsberechtigten_2024_04.docx");

    public final static URL FORM_DOKUMENT_C8_2024_04_DE = Resources.class
            .getResource("/forms/C8_Erkl_Bekanntmachung_2024_04.docx");
    public final static URL FORM_DOKUMENT_C8_2024_04_IT = Resources.class
            .getResource("/forms/C8_DichiarazDLAvvisoCreditori_2024_04.docx");

    public final static URL FORM_DOKUMENT_C9_2024_04_DE = Resources.class
            .getResource("/forms/C9_Besch.BLordnungsgemBauausfArb_2024_04.docx");
    public final static URL FORM_DOKUMENT_C9_2024_04_IT = Resources.class
            .getResource("/forms/C9_CertificatoRegolareEsecuzioneDL_2024_04.docx");

    public final static URL FORM_DOKUMENT_C10_2024_04_DE = Resources.class
            .getResource("/forms/C10_dig_MittlgBeschFertigsArb_2024_04.docx");
    public final static URL FORM_DOKUMENT_C10_2024_04_IT = Resources.class
            .getResource("/forms/C10_dig_ComunicCertifUltimaz_2024_04.docx");

    // STAND Mai 2022

    public final static URL FORM_DOKUMENT_A13_2022_05_DE = Resources.class
            .getResource("/forms/A13_Prot_Uebergabe_2022_05.docx");
    public final static URL FORM_DOKUMENT_A13_2022_05_IT = Resources.class.getResource("/forms/A13_Verbale_di_consegna_2022_05.docx");

    // STAND März 2021

    public final static URL FORM_DOKUMENT_A13_2021_03_DE = Resources.class
            .getResource("/forms/A13_Prot_Uebergabe_2021_03.docx");
    public final static URL FORM_DOKUMENT_A13_2021_03_IT = Resources.class.getResource("/forms/A13_Verbale_di_consegna_2021_03.docx");

    /**
     * Single-language workbook for B8_2021_03, filled by the same processWeitervergabe path as the
     * newer B8 template.
     */
    public final static URL FORM_DOKUMENT_B8_2021_03 = Resources.class.getResource("/forms/B8_Unterauftrag.xlsx");

    // Stand Juli 2021
    public final static URL FORM_DOKUMENT_B10_2021_07_DE = Resources.class
            .getResource("/forms/B10_Erkl.-Bl-Unterauftr.-u-Untervertr.-(L108-2021)-ab-01.07.2023.xlsx");
    /**
     * B10_2021_07 layout: the subcontractor block starts at row 36 of the first sheet and the
     * comma-separated list of subcontracted positions is written at row 48 there as well as at row
     * 32 of the second sheet.
     */
    public final static URL FORM_DOKUMENT_B10_2021_07_IT = Resources.class
            .getResource("/forms/B10_B10a_Dich_DL_Subap_e_subc_(L108-2021)_dal-01.07.2023.xlsx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B11_2021_03_DE = Resources.class
            .getResource("/forms/B11_dig_Erklaerung_Sicherheit_neue-SAL_2021_03.docx");
    public final static URL FORM_DOKUMENT_B11_2021_03_IT = Resources.class
            .getResource("/forms/B11_dig_Parere-CS_sicurezza-SAL_2021_03.docx");
    // Stand März 2021

    public final static URL FORM_DOKUMENT_B15_2021_03_DE = Resources.class
            .getResource("/forms/B15_Protokoll_Aussetzung-der-Arbeiten-BL_2021_03.docx");
    public final static URL FORM_DOKUMENT_B15_2021_03_IT = Resources.class
            .getResource("/forms/B15_Verbale_di_sospensione_DL_2021_03.docx");

    // Stand Mai 2022
    public final static URL FORM_DOKUMENT_B15_2022_05_DE = Resources.class
            .getResource("/forms/B15_Protokoll_Aussetzung-der-Arbeiten-BL_2022_05.docx");
    public final static URL FORM_DOKUMENT_B15_2022_05_IT = Resources.class
            .getResource("/forms/B15_Verbale_di_sospensione_DL_2022_05.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B16_2021_03_DE = Resources.class
            .getResource("/forms/B16_Protokoll-Aussetzung-EVV_2021_03.docx");
    public final static URL FORM_DOKUMENT_B16_2021_03_IT = Resources.class
            .getResource("/forms/B16_Verbale_di_sospensione_RUP_2021_03.docx");

    // Stand Mai 2022
    public final static URL FORM_DOKUMENT_B16_2022_05_DE = Resources.class
            .getResource("/forms/B16_Protokoll-Aussetzung-EVV_2022_05.docx");
    public final static URL FORM_DOKUMENT_B16_2022_05_IT = Resources.class
            .getResource("/forms/B16_Verbale_di_sospensione_RUP_2022_05.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B17_2021_03_DE = Resources.class
            .getResource("/forms/B17_dig_Mittl_Protokoll-Aussetzung-Arbeiten_2021_03.docx");
    public final static URL FORM_DOKUMENT_B17_2021_03_IT = Resources.class
            .getResource("/forms/B17_dig_ComunicVerbaleSospensione_2021_03.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B18_2021_03_DE = Resources.class
            .getResource("/forms/B18_Wiederaufnahme_2021_03.docx");
    public final static URL FORM_DOKUMENT_B18_2021_03_IT = Resources.class.getResource("/forms/B18_Verbale-ripresa-lavori_2021_03.docx");

    // Stand Mai 2022
    public final static URL FORM_DOKUMENT_B18_2022_05_DE = Resources.class
            .getResource("/forms/B18_Wiederaufnahme_2022_05.docx");
    public final static URL FORM_DOKUMENT_B18_2022_05_IT = Resources.class.getResource("/forms/B18_Verbale-ripresa-lavori_2022_05.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B19_2021_03_DE = Resources.class.getResource("/forms/B19_dig_MittlWiederaufnahmeProt_2021_03.docx");
    public final static URL FORM_DOKUMENT_B19_2021_03_IT = Resources.class
            .getResource("/forms/B19_dig_ComunicVerbaleRipresa_2021_03.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B20_2021_03_DE = Resources.class
            .getResource("/forms/B20_Zusatzvertrag_2021_03.docx");
    public final static URL FORM_DOKUMENT_B20_2021_03_IT = Resources.class
            .getResource("/forms/B20_Atto_aggiuntivo-nuovo_2021_03.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B21_2021_03_DE = Resources.class
            .getResource("/forms/B21_Dig_Unterwerfungsakt_2021_03.docx");
    public final static URL FORM_DOKUMENT_B21_2021_03_IT = Resources.class
            .getResource("/forms/B21_dig_Atto_di_sottomissione_2021_03.docx");

    // Stand Mai 2022
    public final static URL FORM_DOKUMENT_B21_2022_05_DE = Resources.class
            .getResource("/forms/B21_Dig_Unterwerfungsakt_2022_05.docx");
    public final static URL FORM_DOKUMENT_B21_2022_05_IT = Resources.class
            .getResource("/forms/B21_dig_Atto_di_sottomissione_2022_05.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B26_2021_03_DE = Resources.class
            .getResource("/forms/B26_Dig_ProtVereinbneuPreise_2021_03.docx");
    public final static URL FORM_DOKUMENT_B26_2021_03_IT = Resources.class
            .getResource("/forms/B26_dig_Verbale_concordamento-nuovi-prezzi_2021_03.docx");

    // Stand Mai 2022
    public final static URL FORM_DOKUMENT_B26_2022_05_DE = Resources.class
            .getResource("/forms/B26_Dig_ProtVereinbneuPreise_2022_05.docx");
    public final static URL FORM_DOKUMENT_B26_2022_05_IT = Resources.class
            .getResource("/forms/B26_dig_Verbale_concordamento-nuovi-prezzi_2022_05.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B27_2021_03_DE = Resources.class
            .getResource("/forms/B27_AnsuchGenehmProtVerneuPreise_2021_03.docx");
    public final static URL FORM_DOKUMENT_B27_2021_03_IT = Resources.class
            .getResource("/forms/B27_Rich.-appr.-verb-conc.-nuovi-prezzi-nuovo_2021_03.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B28_2021_03_DE = Resources.class
            .getResource("/forms/B28_dig_Ansuch-Genehm-Variattechn-Gutacht-neu_2021_03.docx");
    public final static URL FORM_DOKUMENT_B28_2021_03_IT = Resources.class
            .getResource("/forms/B28_dig_Rich.appr_variaz_Perizia-tecn_suppl-nuovo_2021_03.docx");

    // Stand März 2021
    public final static URL FORM_DOKUMENT_B29_2021_03_DE = Resources.class
            .getResource("/forms/B29_Dig_Gutacht_Fristverl_zusatzZeitspanne_2021_03.docx");
    public final static URL FORM_DOKUMENT_B29_2021_03_IT = Resources.class
            .getResource("/forms/B29_Dig_Parere_proroga_termine-suppletivo_2021_03.docx");

    public final static URL FORM_DOKUMENT_B_1_DE = Resources.class.getResource("/forms/B.1_B.3_B.4neue_Zahlungsbescheinigung.xlsx");
    /**
     * Loaded for DokumentTyp.B_1; the cell layout must match the B.7 and B13 workbooks because all
     * four are filled by one branch of createDokument0.
     */
    public final static URL FORM_DOKUMENT_B_1_IT = Resources.class.getResource("/forms/B.1_B.3_B.4_regime_nuovo.xlsx");
    public final static URL FORM_DOKUMENT_B_7_2020_07_DE = Resources.class
            .getResource("/forms/B.7_Zahlungsbesch_(Urt._EUGH)_ab_26.09.2019.xlsx");
    public final static URL FORM_DOKUMENT_B_7_2020_07_IT = Resources.class
            .getResource("/forms/B.7_Cert_pagB7bis_dich._DL_DURC_Subapp_(Sent._Corte_UE)_dal_26.09.2019.xlsx");

    // Stand Mai 2022
    public final static URL FORM_DOKUMENT_C1_2022_05_DE = Resources.class
            .getResource("/forms/C1_Bescheinigung_Fertigstellung_2022_05.docx");
    public final static URL FORM_DOKUMENT_C1_2022_05_IT = Resources.class
            .getResource("/forms/C1_Certificato-ultimazione-lavori_2022_05.docx");

    // Stand März 2021

    public final static URL FORM_DOKUMENT_C1_2021_03_DE = Resources.class
            .getResource("/forms/C1_Bescheinigung_Fertigstellung_2021_03.docx");
    public final static URL FORM_DOKUMENT_C1_2021_03_IT = Resources.class.getResource("/forms/C1_Certificato-ultimazione-lavori_2021_03.docx");

	
	/**
	 * Logs every imported row at INFO level and each written file path; the static block below
	 * also routes it to the application's file handler.
	 */
	private static final Logger LOGGER = Logger.getLogger( FormsManager.class.getName() );
	
	   static {
			// Attaching the handler is guarded so that a SecurityException from a restricted
			// logging setup cannot abort class initialisation; the handler is only added when
			// Logging has created one.
			try {
				if (Logging.LOGGER_FILE_HANDLER != null) {
					LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
				}
				
			} catch (SecurityException e) {
			}
	        
	    }
	
	
	/**
	 * One replacer for the whole class; createBesondereVertragsbedingungenTeilII and
	 * createDokument0 each pass it their own field map and call the paragraph pass before the
	 * table pass.
	 */
	static final TextReplacerXWPFDocument textReplacer = new TextReplacerXWPFDocument();
	
	public static final URL FORM_DOKUMENT_C3_2021_03_DE = Resources.class.getResource("/forms/C3_Endabrechnung_2021_03.docx");
	public static final URL FORM_DOKUMENT_C3_2021_03_IT = Resources.class.getResource("/forms/C3_ContoFinale_2021_03.docx");
	public static final URL FORM_DOKUMENT_C4_2021_03_DE = Resources.class.getResource("/forms/C4_Uebermittl_BL_Endarb_2021_03.docx");
	public static final URL FORM_DOKUMENT_C4_2021_03_IT = Resources.class.getResource("/forms/C4_InvioDocumentazContabileDL_2021_03.docx");
	public static final URL FORM_DOKUMENT_C5_2021_03_DE = Resources.class.getResource("/forms/C5_Bericht_Endabrechnung_2021_03.docx");
	public static final URL FORM_DOKUMENT_C5_2021_03_IT = Resources.class.getResource("/forms/C5_RelazioneContoFinale_2021_03.docx");
	public static final URL FORM_DOKUMENT_C6_2021_03_DE = Resources.class.getResource("/forms/C6_AnsBLVeroeffBekanntmAnspruchbar_2021_03.docx");
	public static final URL FORM_DOKUMENT_C6_2021_03_IT = Resources.class.getResource("/forms/C6_RichDLpubblAvvisoCreditori_2021_03.docx");
	public static final URL FORM_DOKUMENT_C7_2021_03_DE = Resources.class
			.getResource("/forms/C7_Bekanntmachung-an-die-Anspruchsberechtigten_Avviso-creditore_2021_03.docx");
	public static final URL FORM_DOKUMENT_C7_2021_03_IT = Resources.class
			.getResource("/forms/C7_avviso-creditori---Bekanntmachung-an-die-Anspruchsberechtigten_2021_03.docx");
	public static final URL FORM_DOKUMENT_C8_2021_03_DE = Resources.class.getResource("/forms/C8_Erkl_Bekanntmachung_2021_03.docx");
	public static final URL FORM_DOKUMENT_C8_2021_03_IT = Resources.class.getResource("/forms/C8_DichiarazDLAvvisoCreditori_2021_03.docx");
	public static final URL FORM_DOKUMENT_C9_2021_03_DE = Resources.class
			.getResource("/forms/C9_Besch.BLordnungsgemBauausfArb_2021_03.docx");
	public static final URL FORM_DOKUMENT_C9_2021_03_IT = Resources.class
			.getResource("/forms/C9_CertificatoRegolareEsecuzioneDL_2021_03.docx");
	public static final URL FORM_DOKUMENT_C10_2021_03_DE = Resources.class.getResource("/forms/C10_dig_MittlgBeschFertigsArb_2021_03.docx");
	public static final URL FORM_DOKUMENT_C10_2021_03_IT = Resources.class.getResource("/forms/C10_dig_ComunicCertifUltimaz_2021_03.docx");
	
	public static final URL FORM_DOKUMENT_B_2_DIG_DE = Resources.class.getResource("/forms/B.2_dig_DE.docx");
	public static final URL FORM_DOKUMENT_B_2_DIG_IT = Resources.class.getResource("/forms/B.2_dig.docx");
	
	public static final URL FORM_DOKUMENT_B_8_2020_02_DIG_DE = Resources.class
			.getResource("/forms/B.8_dig_Gutacht_Sicherhkosten_BFS.docx");
	public static final URL FORM_DOKUMENT_B_8_2020_02_DIG_IT = Resources.class.getResource("/forms/B.8_dig_Parere_CS_sicurezza_SAL.docx");
	
	public static final URL FORM_DOKUMENT_D_1_DIG_DE =  Resources.class.getResource("/forms/D.1_dig_Dienstanweisung_20181010.docx");
	public static final URL FORM_DOKUMENT_D_1_DIG_IT =  Resources.class.getResource("/forms/D.1_dig_OrdineServizio_20181010.docx");
	
	public static final URL FORM_DOKUMENT_D_2_DIG_DE =  Resources.class.getResource("/forms/D.2_dig_Dienstvorschrift.docx");
	public static final URL FORM_DOKUMENT_D_2_DIG_IT =  Resources.class.getResource("/forms/D.2_dig_disp_servizio.docx");
	
	public static final URL FORM_DOKUMENT_E_1_DE = Resources.class.getResource("/forms/E.1_Endabr.docx");
	public static final URL FORM_DOKUMENT_E_1_IT = Resources.class.getResource("/forms/E.1_ContoFinale.docx");
	
	public static final URL FORM_DOKUMENT_E_2_DE = Resources.class.getResource("/forms/E.2_BerichtEndabr.docx");
	public static final URL FORM_DOKUMENT_E_2_IT = Resources.class.getResource("/forms/E.2_RelazioneContoFinale.docx");
	
	/**
	 * The only E form with one template for both languages; createDokument0 loads it for E_3
	 * whatever lang is.
	 */
	public static final URL FORM_DOKUMENT_E_3 = Resources.class.getResource("/forms/E.3_avviso_creditori_-_Bekanntmachung_an_die_Anspruchsberechtigten.docx");
	
	public static final URL FORM_DOKUMENT_E_4_DE = Resources.class
			.getResource("/forms/E.4_Ans.BLVeroeffBekanntmAnspruchber.docx");
	public static final URL FORM_DOKUMENT_E_4_IT = Resources.class.getResource("/forms/E.4_RichDLpubblAvvisoCreditori.docx");
	
	public static final URL FORM_DOKUMENT_E_5_DE =  Resources.class.getResource("/forms/E.5_Erkl.Bekanntmachung.docx");
	public static final URL FORM_DOKUMENT_E_5_IT =  Resources.class.getResource("/forms/E.5_DichiarazDLAvvisoCreditori.docx");
	
	public static final URL FORM_DOKUMENT_E_6_DE =  Resources.class.getResource("/forms/E.6_Ueberm.BL.Endabr.docx");
	public static final URL FORM_DOKUMENT_E_6_IT =  Resources.class.getResource("/forms/E.6_InvioDocumentazContabileDL.docx");
	
	public static final URL FORM_DOKUMENT_E_7_DE =  Resources.class.getResource("/forms/E.7_Besch.BLordnungsgemBauausfArb_20190326.docx");
	public static final URL FORM_DOKUMENT_E_7_IT =  Resources.class.getResource("/forms/E.7_CertificatoRegolareEsecuzioneDL_20190326.docx");
	
	public static final URL FORM_DOKUMENT_F_1_DIG_DE = Resources.class.getResource("/forms/F.1_dig_StellungnFristverlaengerung.docx");
	public static final URL FORM_DOKUMENT_F_1_DIG_IT = Resources.class.getResource("/forms/F.1_dig_ParereSullaProroga.docx");
	
	public static final URL FORM_DOKUMENT_P_1_DIG_DE =  Resources.class.getResource("/forms/P.1_dig_verbale_di_consegna_DE.docx");
	public static final URL FORM_DOKUMENT_P_1_DIG_IT =  Resources.class.getResource("/forms/P.1_dig_verbale_di_consegna.docx");
	
	public static final URL FORM_DOKUMENT_P_5A_DIG_DE =  Resources.class.getResource("/forms/P.5a_dig_verbale_di_sospensione_DE.docx");
	public static final URL FORM_DOKUMENT_P_5A_DIG_IT =  Resources.class.getResource("/forms/P.5a_dig_verbale_di_sospensione.docx");
	
	public static final URL FORM_DOKUMENT_P_7_DIG_DE =  Resources.class.getResource("/forms/P.7_digWiederaufnahme.docx");
	public static final URL FORM_DOKUMENT_P_7_DIG_IT =  Resources.class.getResource("/forms/P.7_dig.docx");
	
	public static final URL FORM_DOKUMENT_P_8_DIG_DE =  Resources.class.getResource("/forms/P.8_dig_MittlgWiederaufnahmeprot.docx");
	public static final URL FORM_DOKUMENT_P_8_DIG_IT =  Resources.class.getResource("/forms/P.8_dig_ComunicVerbaleRipresa.docx");
	
	public static final URL FORM_DOKUMENT_P_9_DIG_DE =  Resources.class.getResource("/forms/P_9_dig_Bescheinigung_Fertigstellung.docx");
	public static final URL FORM_DOKUMENT_P_9_DIG_IT =  Resources.class.getResource("/forms/P_9_dig.docx");
	
	public static final URL FORM_DOKUMENT_R_DIG_DE =  Resources.class.getResource("/forms/R_dig_Modulo_esplicazione_riserve_DE_2018.10.10.docx");
	public static final URL FORM_DOKUMENT_R_DIG_IT =  Resources.class.getResource("/forms/R_dig_Modulo_esplicazione_riserve_2018.10.10.docx");
	
	/**
	 * Loaded for U_1 and filled only on its first sheet, rows 7 to 20, with date, project data,
	 * contractor data and the contract number, date and sum.
	 */
	public static final URL FORM_DOKUMENT_U_1_DE =  Resources.class.getResource("/forms/U1ter_U1ater_Unterauftrag_u_Untervertrag_ab_18.06.2019.xlsx");
	public static final URL FORM_DOKUMENT_U_1_IT =  Resources.class.getResource("/forms/U1ter_U1ater_Subap_e_Subc_dal_18.06.2019.xlsx");
	
	public static final URL FORM_DOKUMENT_V_1_DIG_DE = Resources.class.getResource("/forms/V.1_dig_DE.docx");
	public static final URL FORM_DOKUMENT_V_1_DIG_IT = Resources.class.getResource("/forms/V.1_dig.docx");
	
	public static final URL FORM_DOKUMENT_V_2_DIG_DE = Resources.class.getResource("/forms/V.2_dig_DE.docx");
	public static final URL FORM_DOKUMENT_V_2_DIG_IT = Resources.class.getResource("/forms/V.2.dig.docx");
	
	public static final URL FORM_DOKUMENT_V_3_DIG_DE = Resources.class.getResource("/forms/V.3_dig_DE.docx");
	public static final URL FORM_DOKUMENT_V_3_DIG_IT = Resources.class.getResource("/forms/V.3_dig_approvazione_variazioni_esecuzione.docx");
	
	public static final URL FORM_DOKUMENT_W_1_DIG_DE = Resources.class
			.getResource("/forms/W.1_ERSATZERKLAERUNG_DES_UNTERAUFTRAGNEHMERS.docx");
	public static final URL FORM_DOKUMENT_W_1_DIG_IT = Resources.class
			.getResource("/forms/W._1_DICHIARAZIONE_SOSTITUTIVA_DELLA_DITTA_SUBAPPALTARICE.docx");
	
	public static final URL FORM_DOKUMENT_Z_1_DIG_DE = Resources.class.getResource("/forms/Z.1_Zusatzvertrag.docx");
	public static final URL FORM_DOKUMENT_Z_1_DIG_IT = Resources.class.getResource("/forms/Z.1_atto_aggiuntivo.docx");
	
	public static final URL FORM_DOKUMENT_Z_2_DIG_DE = Resources.class
			.getResource("/forms/Z.2_dig_ZusatzVergBedGleichBedAbsl.docx");
	public static final URL FORM_DOKUMENT_Z_2_DIG_IT = Resources.class
			.getResource("/forms/Z.2_dig_SupplCapitStesseCondRibasso.docx");
	
	public static final URL FORM_DOKUMENT_Z_3_DIG_DE =  Resources.class.getResource("/forms/Z.3_dig_ZusatzVergBedAnderBedAbsl.docx");
	public static final URL FORM_DOKUMENT_Z_3_DIG_IT =  Resources.class.getResource("/forms/Z.3_dig_SupplCapitAltreCondRibasso.docx");
	
	public static final URL FORM_DOKUMENT_Z_4_DIG_DE =  Resources.class.getResource("/forms/Z.4_dig_ZusVergBedGleichBedEinhPr.docx");
	public static final URL FORM_DOKUMENT_Z_4_DIG_IT =  Resources.class.getResource("/forms/Z.4_dig_SupplCapitStesseCondPrezUni.docx");
	
	public static final URL FORM_DOKUMENT_Z_5_DIG_DE =  Resources.class.getResource("/forms/Z.5_dig_ZusVergBedAnderBedEinhPr.docx");
	public static final URL FORM_DOKUMENT_Z_5_DIG_IT =  Resources.class.getResource("/forms/Z.5_dig_SupplCapitAltreCondPrezUni.docx");
	
	public static final URL FORM_DOKUMENT_Z_6_DE =  Resources.class.getResource("/forms/Z.6_Unterwerfungsakt.docx");
	public static final URL FORM_DOKUMENT_Z_6_IT =  Resources.class.getResource("/forms/Z.6_atto_di_sottomissione.docx");
	
	/**
	 * Zero-based first data rows of the Anlage C1 sheets: Pauschal and nach Mass data start at
	 * index 15, Sicherheit at 14. exportAnlageC1_0 passes the same numbers as literals when it
	 * seeds each sheet's row counter, while the importers find their start row with getStartRow
	 * instead.
	 */
	static final int START_ROW_PAUSCHAL = 15;
	static final int START_ROW_SICHERHEIT = 14;
	static final int START_ROW_NACH_MASS = 15;
	
	/**
	 * Italian text only when the current locale is the Locale.ITALY constant itself (compared by
	 * reference); every other locale gets the German message. Used as the IOException message when
	 * a workbook lacks the three typed sheets.
	 */
	private static String getAnlageC1InvalidMessage() {
		final Locale localeCurrent = LanguageResourceBundle.getLocalee();
		String msg;
		if (localeCurrent == Locale.ITALY) {
			msg = "Formato non valido per l'allegato C1 (fogli per a misura, a corpo e sicurezza)";
		} else {
			msg = "Ungültiges Format für Anlage C1 (Tabellenblätter für Nach Maß, Pauschal und Sicherheit)";
		}
		return msg;
	}

	/**
	 * Zero-based column layout of an Anlage C1 data row as read by importAnlaceC1Sheet and written
	 * by exportAnlageC1: number, code, star marker, description, unit, quantity, unit price,
	 * total. The work category sits in column 8 on Sicherheit sheets and in column 9 on nach Mass
	 * and Pauschal sheets, so the LeistungTyp of the sheet decides which constant applies.
	 */
	static final int COLUMN_NR = 0;
	static final int COLUMN_KODEX = 1;
	static final int COLUMN_STERNCHENPOSITION = 2;
	static final int COLUMN_BESCHREIBUNG = 3;
	static final int COLUMN_MASSEINHEIT = 4;
	static final int COLUMN_MASSE = 5;
	static final int COLUMN_EINHEITSPREIS = 6;
	static final int COLUMN_GESAMTPREIS = 7;
	static final int COLUMN_ARBEITSKATEGORIE_S = 8;
	static final int COLUMN_ARBEITSKATEGORIE_NM_P = 9;

	/**
	 * Same as sanitizeKodex(kodex, false): a leading star and trailing stars are stripped as well
	 * as spaces and trailing dots, so ' *1.2.3.* ' becomes '1.2.3'.
	 */
	public static String sanitizeKodex(String kodex) {
		return sanitizeKodex(kodex, false);
	}
	
	/**
	 * Normalises a position code for matching: removes no-break and narrow spaces, trims, deletes
	 * every remaining ordinary space, optionally strips one leading star and all trailing stars,
	 * then strips trailing dots. Null is returned unchanged, and with keepAsterics false a code
	 * made only of stars or dots ends as an empty string. Trace for '*1.2.3.*' with keepAsterics
	 * false: the leading star goes, giving '1.2.3.*', the star loop gives '1.2.3.', the dot loop
	 * gives '1.2.3'.
	 */
	public static String sanitizeKodex(String kodex, boolean keepAsterics) {
		if (kodex != null) {
			// remove non breaking spaces
			kodex = kodex.replace("\u00a0", "");
			kodex = kodex.replace("\u2007", "");
			kodex = kodex.replace("\u202F", "");
			kodex = kodex.trim();
			// Spaces inside the code are removed too, not only at the ends, so '1. 2. 3' and
			// '1.2.3' compare equal after sanitising.
			kodex = kodex.replace(" ", "");
			// remove a leading star from codes e.g. *1.2.3
			if (!keepAsterics && kodex.startsWith("*")) {
				// Only one leading star is removed; the trim afterwards catches whitespace other
				// than the ordinary space, such as a tab, that the replacements above left in
				// place.
				kodex = kodex.substring(1);
				kodex = kodex.trim();
			}
			// remove trailing stars from codes e.g. 1.2.3*
			while (!keepAsterics && kodex.endsWith("*")) {
				kodex = kodex.substring(0, kodex.length() - 1);
				kodex = kodex.trim();
			}
			// remove the trailing dots e.g. 1.2.3.
			while (kodex.endsWith(".")) {
				// Dots are stripped after the stars, so with keepAsterics false '1.2.*' ends as
				// '1.2'; with keepAsterics true the trailing star stops this loop and '1.2.*'
				// stays unchanged.
				kodex = kodex.substring(0, kodex.length() - 1);
				kodex = kodex.trim();
			}

		}
		return kodex;
	}

	/**
	 * Turns every row from startRow to the sheet's last row that has a code into a new
	 * LeistungPosition appended to leistungen, in sheet order and without nesting; parent entries
	 * are added later by importAnlageC1. The single description, unit and quantity columns are
	 * copied to both the 'de' and 'it' entries, the unit price is rounded to two places, and the
	 * LeistungTyp passed in decides both the position type and which column holds the work
	 * category.
	 */
	static void importAnlaceC1Sheet(final List<LeistungPosition> leistungen, XSSFSheet sheet,
			FormulaEvaluator formulaEvaluator, final int startRow, final LeistungTyp ltyp) {
		for (int row = startRow; row <= sheet.getLastRowNum(); ++row) {
			final Double nr = ExcelUtil.getNumericValue(sheet, row, COLUMN_NR, formulaEvaluator);
			final String kodex = ExcelUtil.getStringValue(sheet, row, COLUMN_KODEX);
			final String np = ExcelUtil.getStringValue(sheet, row, COLUMN_STERNCHENPOSITION);
			final String besch = ExcelUtil.getStringValue(sheet, row, COLUMN_BESCHREIBUNG);
			final String me = ExcelUtil.getStringValue(sheet, row, COLUMN_MASSEINHEIT);
			final Double m = ExcelUtil.getNumericValue(sheet, row, COLUMN_MASSE, formulaEvaluator);
			final Double ep = ExcelUtil.getNumericValue(sheet, row, COLUMN_EINHEITSPREIS, formulaEvaluator);
			final String ak;
			if (ltyp == LeistungTyp.SICHERHEIT) {
				ak = ExcelUtil.getStringValue(sheet, row, COLUMN_ARBEITSKATEGORIE_S);
			} else {
				ak = ExcelUtil.getStringValue(sheet, row, COLUMN_ARBEITSKATEGORIE_NM_P);
			}
			// Every scanned row, blank ones included, is logged at INFO level, so large sheets
			// produce one log line per row.
			LOGGER.info(row + ": " + nr + "\t" + kodex + "\t" + np + "\t" + besch + "\t" + m + "\t" + ep);

			// Rows without a code (headings, totals, blank lines) produce no position even if they
			// carry a description or a price.
			if (kodex == null || kodex.trim().isEmpty()) {
				// no code
				continue;
			}

			// standard LP
			final LeistungPosition lp = new LeistungPosition();
			// Added before its fields are set; the list holds the same object, so the assignments
			// below still appear in the result.
			leistungen.add(lp);
			lp.setId(sanitizeKodex(kodex));
			// Any non-blank text in the star column, not only '*', marks the position as a
			// Neupreis.
			final boolean neupreis = np != null && !np.trim().isEmpty();
			lp.setNeupreis(neupreis);

			// The sheet has a single description column, so the same texts are stored under both
			// language codes; the two-file importAnlageC1 later overwrites the 'it' texts with
			// those read from the Italian file.
			final String lang1 = "de";
			final String lang2 = "it";

			if (besch != null && !besch.trim().isEmpty()) {
				// first line is the short text, the remaining lines the long text
				final String[] lines = StringUtil.splitIntoLines(besch.trim());
				String kurz = null;
				if (lines.length > 0) {
					kurz = lines[0];
				}
				// Example: a cell 'Line A\nLine B\nLine C' gives short text 'Line A' and long text
				// 'Line B\nLine C', joined without a trailing line break; a one-line cell leaves
				// the long text null.
				String lang = null;
				if (lines.length > 1) {
					final StringBuilder stringBuilder = new StringBuilder();
					for (int i = 1; i < lines.length; i++) {
						stringBuilder.append(lines[i]);
						if (i < (lines.length - 1)) {
							stringBuilder.append("\n");
						}
					}
					lang = stringBuilder.toString();
				}
				final Position.Beschreibung b = new Position.Beschreibung();
				b.setLang(lang1);
				b.setKurztext(kurz);
				b.setLangtext(lang);
				lp.getBeschreibung().add(b);
				final Position.Beschreibung b1 = new Position.Beschreibung();
				b1.setLang(lang2);
				b1.setKurztext(kurz);
				b1.setLangtext(lang);
				lp.getBeschreibung().add(b1);
			}

			// A blank unit cell leaves the Masseinheit null; the two-file import creates an empty
			// one before it merges units.
			if (me != null && !me.trim().isEmpty()) {
				lp.setMasseinheit(new Masseinheit());
				final Masseinheit.Beschreibung mbesch = new Masseinheit.Beschreibung();
				mbesch.setLang(lang1);
				mbesch.setValue(me.trim());
				lp.getMasseinheit().getBeschreibung().add(mbesch);
				final Masseinheit.Beschreibung mbesch1 = new Masseinheit.Beschreibung();
				mbesch1.setLang(lang2);
				mbesch1.setValue(me.trim());
				lp.getMasseinheit().getBeschreibung().add(mbesch1);
			}

			if (m != null) {
				final Masse masse = new Masse();
				// The quantity is kept as the text of the double in the Masse's F field, e.g. 12.5
				// becomes '12.5' and 3 becomes '3.0'; no rounding is applied to quantities.
				masse.setF(String.valueOf(m));
				lp.getMasse().add(masse);
			}

			if (ep != null) {
				// BigDecimal.valueOf goes through Double.toString, so a cell value of 0.1 becomes
				// exactly 0.1 rather than its binary expansion before round2 fixes the price to
				// two decimals.
				BigDecimal bdEP = BigDecimal.valueOf(ep.doubleValue());
				// round & scale
				bdEP = BigDecimalUtil.round2(bdEP);
				lp.setEinheitspreis(bdEP);
			}

			lp.setTyp(ltyp);

			// The work category is taken as read, without trimming; a blank cell leaves the field
			// unset.
			if (ak != null && !ak.trim().isEmpty()) {
				lp.setArbeitskategorie(ak);
			}
		}
	}

	/**
	 * Three-byte RGB fill colours, the form that Options.fillForegroundColor holds and that
	 * exportTable0 hands to XSSFColor.setRGB.
	 */
	public static final byte[] RGB_GREEN_LIGHT = new byte[] { (byte) 0xCC, (byte) 0xFF, (byte) 0xCC };
	public static final byte[] RGB_GREEN = new byte[] { (byte) 0x00, (byte) 0xB0, (byte) 0x50 };

	public static final byte[] RGB_RED = new byte[] { (byte) 0xFF, (byte) 0x75, (byte) 0x75 };
	public static final byte[] RGB_RED_LIGHT = new byte[] { (byte) 0xFF, (byte) 0x9F, (byte) 0x9F };
	public static final byte[] RGB_GRAY_LIGHT = new byte[] { (byte) 0xD3, (byte) 0xD3, (byte) 0xD3 };
	public static final byte[] RGB_ORANGE_LIGHT = new byte[] { (byte) 0xFF, (byte) 0xB3, (byte) 0x8A };

    /**
     * Opens the file, delegates to the stream variant and closes the stream on every path;
     * unreadable or invalid workbooks surface as IOException.
     */
    public static List<LeistungPosition> importAnlageC1(File f) throws IOException {
        try (FileInputStream fis = new FileInputStream(f)) {
            return importAnlageC1(fis);
        }
    }

    /**
     * Imports a German and an Italian Anlage C1 and returns the German list with Italian texts
     * merged in: for every pair of positions with equal ids the 'it' short text, long text and
     * unit of the Italian-file position are copied into the 'it' entries of the German-file
     * position. Positions that exist only in the Italian file are dropped. Both streams are opened
     * before reading and closed together.
     */
    public static List<LeistungPosition> importAnlageC1(File fDe, File fIt) throws IOException {
        try (FileInputStream fisDe = new FileInputStream(fDe);
             FileInputStream fisIt = new FileInputStream(fIt)) {
            List<LeistungPosition> leistungenDe = importAnlageC1(fisDe);
            List<LeistungPosition> leistungenIt = importAnlageC1(fisIt);
            // Every Italian position is compared with every German one, so the cost grows with the
            // product of the two list sizes; an id that occurs twice in either list is merged once
            // per matching pair, the last pair winning.
            for (LeistungPosition lpIt : leistungenIt) {
                for (LeistungPosition lpDe : leistungenDe) {
                    if (StringUtil.compare(lpIt.getId(), lpDe.getId()) == 0) {
                        Position.Beschreibung pBeschIt = LanguageStringUtil.retrieveOrInitBeschreibung(lpIt.getBeschreibung(), "it");
                        Position.Beschreibung pBeschDe = LanguageStringUtil.retrieveOrInitBeschreibung(lpDe.getBeschreibung(), "it");
                        pBeschDe.setKurztext(pBeschIt.getKurztext());
                        pBeschDe.setLangtext(pBeschIt.getLangtext());
                        // Both positions get a Masseinheit before the unit lookup so that a row
                        // with a blank unit cell does not stop the merge; the Italian position is
                        // changed here although only the German list is returned.
                        if (lpIt.getMasseinheit() == null){
                            lpIt.setMasseinheit(new Masseinheit());
                        }
                        if (lpDe.getMasseinheit() == null){
                            lpDe.setMasseinheit(new Masseinheit());
                        }
                        Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lpIt.getMasseinheit().getBeschreibung(), "it");
                        Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lpDe.getMasseinheit().getBeschreibung(), "it");
                        meDe.setValue(meIt.getValue());
                    }
                }
            }
            return leistungenDe;
        }
    }

    /**
     * Main importer: checks that the workbook has the nach Mass, Pauschal and Sicherheit sheets,
     * reads each from the row after its header, adds placeholder positions for parent codes that
     * no row defines, removes empty duplicates, sorts the list with ExcelRpv.sortPositionen and
     * returns it. The workbook is closed on return or failure.
     */
    public static List<LeistungPosition> importAnlageC1(InputStream is) throws IOException {
        List<LeistungPosition> leistungen = new ArrayList<>();
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            AnlageC1.Sheets c1Sheets = AnlageC1.getSheets(workbook);
            // A workbook without the three sheets fails with an IOException whose message is
            // German or Italian depending on the UI locale, so callers can show it as it is.
            if (!AnlageC1.isValidForNM_P_S(c1Sheets)) {
                throw new IOException(getAnlageC1InvalidMessage());
            }
            // nach Mass
            XSSFSheet sheet1 = workbook.getSheetAt(c1Sheets.nachMass());
            // Reading order matters: nach Mass, Pauschal and Sicherheit rows are appended one
            // after another, so for a code found on more than one sheet the earlier sheet's entry
            // is the one the duplicate pass below keeps in the map.
            importAnlaceC1Sheet(leistungen, sheet1, formulaEvaluator, getStartRow(sheet1), LeistungTyp.NACH_MASS);
            // Pauschal
            XSSFSheet sheet2 = workbook.getSheetAt(c1Sheets.pauschal());
            importAnlaceC1Sheet(leistungen, sheet2, formulaEvaluator, getStartRow(sheet2), LeistungTyp.PAUSCHAL);
            // Sicherheit
            XSSFSheet sheet3 = workbook.getSheetAt(c1Sheets.sicherheit());
            importAnlaceC1Sheet(leistungen, sheet3, formulaEvaluator, getStartRow(sheet3), LeistungTyp.SICHERHEIT);
            // add empty parent positions for kodexes that are missing in the sheets
            List<String> missing = ExcelRpv.getMissingParentKodexes(leistungen);
            // Placeholder parents carry only the id and empty 'de' and 'it' short texts: no type,
            // unit, quantity or price.
            for (String missingKodex : missing) {
                LeistungPosition lp = new LeistungPosition();
                Beschreibung bDe = new Beschreibung();
                bDe.setLang("de");
                bDe.setKurztext("");
                lp.getBeschreibung().add(bDe);
                Beschreibung bIt = new Beschreibung();
                bIt.setLang("it");
                bIt.setKurztext("");
                lp.getBeschreibung().add(bIt);
                lp.setId(missingKodex);
                leistungen.add(lp);
            }
            // The first occurrence of each id takes the map slot. A later entry with the same id
            // is removed only when it has neither quantities nor a unit price, so a placeholder
            // parent or an empty duplicate disappears while a real second position, for example
            // the same code on another sheet with its own price, stays in the list.
            Map<String, LeistungPosition> poss = new HashMap<>();
            List<LeistungPosition> leistungenToRemove = new ArrayList<>();
            for (LeistungPosition lp : leistungen) {
                if (poss.containsKey(lp.getId())) {
                    if (lp.getMasse().isEmpty() && (lp.getEinheitspreis() == null)) {
                        leistungenToRemove.add(lp);
                    }
                    // else: new leistung to add
                } else {
                    poss.put(lp.getId(), lp);
                }
            }
            leistungen.removeAll(leistungenToRemove);
            ExcelRpv.sortPositionen(leistungen);
            return leistungen;
        }
    }

    /**
     * Sets offer prices from one sheet. For every row with a code and a non-zero price it builds
     * LeistungUID keys (sanitised code, sheet type, Neupreis flag, category), prefers the
     * sanitised code and falls back to the raw one, and for each key found among availableNrs
     * replaces the Preis value in the Angebot. Keys that match nothing are returned as unmatched,
     * prices with more than two real decimals as rounding issues.
     */
    static AnlageC1Result importAnlaceC1AngebotSheet(Angebot angebot, XSSFSheet sheet, FormulaEvaluator formulaEvaluator,
                                                     int startRow, LeistungTyp ltyp, Set<LeistungUID> availableNrs, boolean ignoreSOA) {
        Set<LeistungUID> unmatchedNrs = new HashSet<>();
        Map<LeistungUID, BigDecimal> roundingIssues = new HashMap<>();
        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            Double nr = ExcelUtil.getNumericValue(sheet, row, 0, formulaEvaluator);
            String kodex = ExcelUtil.getStringValue(sheet, row, 1);
            String np = ExcelUtil.getStringValue(sheet, row, 2);
            String besch = ExcelUtil.getStringValue(sheet, row, 3);
            Double m = ExcelUtil.getNumericValue(sheet, row, 5, formulaEvaluator);
            Double ep = ExcelUtil.getNumericValue(sheet, row, 6, formulaEvaluator);
            String ak = ExcelUtil.getStringValue(sheet, row, 9);
            LOGGER.info(row + ": " + nr + "\t" + kodex + "\t" + np + "\t" + besch + "\t" + m + "\t" + ep);
            // Rows without a code, without a price or with a price of exactly zero are skipped
            // entirely and are not reported as unmatched.
            if ((kodex != null) && !kodex.trim().isEmpty()) {
                if ((ep != null) && (ep != 0)) {
                    kodex = sanitizeKodex(kodex);
                    boolean neupreis = (np != null) && !np.trim().isEmpty();
                    List<String> aks;
                    // With ignoreSOA the sheet's category column is disregarded: every work
                    // category the project uses for this code, type and Neupreis flag gets the
                    // same price, so one row may set several Preis entries. When the project has
                    // no such position the list is empty and the row is neither priced nor
                    // reported.
                    if (ignoreSOA) {
                        aks = getArbeitskategorieMatch(availableNrs, kodex, neupreis, ltyp);
                    } else {
                        aks = new ArrayList<>();
                        aks.add(ak);
                    }
                    for (String aksX : aks) {
                        LeistungUID luid = new LeistungUID(kodex, ltyp, neupreis, aksX);
                        if (!availableNrs.contains(luid)) {
                            // second try with the kodex exactly as written in the sheet
                            String kodexAsIs = ExcelUtil.getStringValue(sheet, row, 1);
                            // Fallback for projects whose ids keep characters that sanitizeKodex
                            // removes, such as a trailing dot or star: the raw cell text is tried
                            // as a key when the sanitised one is not known.
                            LeistungUID luidAsIs = new LeistungUID(kodexAsIs, ltyp, neupreis, aksX);
                            if (availableNrs.contains(luidAsIs)) {
                                luid = luidAsIs;
                            }
                        }
                        if (availableNrs.contains(luid)) {
                            // The Preis is created when missing and its price analysis is cleared
                            // before the imported unit price is set, so afterwards it holds only
                            // the sheet value.
                            Preis p = AngebotUtil.getOrCreatePreis(angebot, luid.idComposed, neupreis, ltyp, aksX);
                            p.getPreisanalyse().clear();
                            BigDecimal bdEP = BigDecimal.valueOf(ep);
                            // Prices with more than two decimals are stored unrounded but
                            // reported: the value is compared with its round2 result at a
                            // tolerance of 1e-8, so 12.3456 is listed while 1.50000000001, a
                            // leftover of double storage, is not.
                            if (BigDecimalUtil.getNumberOfDecimalPlaces(bdEP) > 2) {
                                BigDecimal epsilon = new BigDecimal("1e-8");
                                BigDecimal bdEPround = BigDecimalUtil.round2(bdEP);
                                if (BigDecimalUtil.compare(bdEP, bdEPround, epsilon) != 0) {
                                    LOGGER.warning(luid.idComposed + " has more than 2 digits: " + bdEP);
                                    roundingIssues.put(luid, bdEP);
                                }
                            }
                            AngebotUtil.setPreis(angebot, bdEP, luid.idComposed, neupreis, ltyp, aksX);
                        } else {
                            // Unmatched keys use the sanitised code, because the raw key only
                            // replaces it when it matched.
                            unmatchedNrs.add(luid);
                        }
                    }
                }
            }
        }
        return new AnlageC1Result(unmatchedNrs, roundingIssues);
    }

    /**
     * Builds a key with a null category and collects the category of every available key that
     * compareToIgnoreSOA treats as equal to it. The result may be empty, or hold several entries
     * when the project has the same code under more than one category.
     */
    private static List<String> getArbeitskategorieMatch(Set<LeistungUID> availableNrs, String kodex, boolean neupreis, LeistungTyp ltyp) {
        List<String> aks = new ArrayList<>();
        LeistungUID luidOther = new LeistungUID(kodex, ltyp, neupreis, null);
        for (LeistungUID luid : availableNrs) {
            if (luid.compareToIgnoreSOA(luidOther) == 0) {
                aks.add(luid.arbeitskategorie);
            }
        }
        return aks;
    }

    /**
     * Default variant: the category column of the sheet is used as written.
     */
    public static AnlageC1Result importAnlageC1Angebot(File f, Angebot angebot, Project proj) throws IOException {
        return importAnlageC1Angebot(f, angebot, proj, false);
    }

    public static AnlageC1Result importAnlageC1Angebot(File f, Angebot angebot, Project proj, boolean ignoreSOA) throws IOException {
        try (FileInputStream fis = new FileInputStream(f)) {
            return importAnlageC1Angebot(fis, angebot, proj, ignoreSOA);
        }
    }

    public static AnlageC1Result importAnlageC1Angebot(InputStream is, Angebot angebot, Project proj) throws IOException {
        return importAnlageC1Angebot(is, angebot, proj, false);
    }

    /**
     * Finds the first data row: scans column 0 from the second row for a header cell containing
     * 'Nr.' or 'No.' and returns the row after it, so a header at index 13 gives 14. Without such
     * a cell the data are assumed to start at index 11.
     */
    static int getStartRow(XSSFSheet sheet) {
        int startRow = 1;
        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            String kodex = ExcelUtil.getStringValue(sheet, row, 0);
            if (kodex != null && (kodex.contains("Nr.") || kodex.contains("No."))) {
                return row + 1;
            }
        }
        return 11;
    }

    /**
     * Sets offer prices from an Anlage C1 into angebot. Keys come from the project's merged and
     * sorted position numbers through a fresh ProjectCache, so only positions already in proj can
     * receive prices. The results of the nach Mass and Pauschal sheets are merged into one
     * AnlageC1Result, and the workbook is closed before returning.
     */
    public static AnlageC1Result importAnlageC1Angebot(InputStream is, Angebot angebot, Project proj, boolean ignoreSOA) throws IOException {
        ProjectCache projectCache = new ProjectCache(proj);
        Map<LeistungUID, String> leistungenNrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
        // Only keys in this set can be matched; it is a live view of the cache's number map and is
        // only read.
        Set<LeistungUID> availableNrs = leistungenNrs.keySet();
        Set<LeistungUID> unmatchedNrs;
        Map<LeistungUID, BigDecimal> roundingIssues;
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            AnlageC1.Sheets c1Sheets = AnlageC1.getSheets(workbook);
            if (!AnlageC1.isValidForNM_P_S(c1Sheets)) {
                throw new IOException(getAnlageC1InvalidMessage());
            }
            // nach Mass
            XSSFSheet sheet1 = workbook.getSheetAt(c1Sheets.nachMass());
            // Only the nach Mass and Pauschal sheets are read for offers; the Sicherheit sheet is
            // not imported here, so security prices keep whatever the Angebot already holds.
            AnlageC1Result anlageC1ResultNM = importAnlaceC1AngebotSheet(angebot, sheet1, formulaEvaluator, getStartRow(sheet1), LeistungTyp.NACH_MASS, availableNrs, ignoreSOA);
            // Copied into new collections so that the Pauschal results can be added whatever kind
            // of set and map the first result carries.
            unmatchedNrs = new HashSet<>(anlageC1ResultNM.unmatchedNrs());
            roundingIssues = new HashMap<>(anlageC1ResultNM.roundingIssues());
            // Pauschal
            XSSFSheet sheet2 = workbook.getSheetAt(c1Sheets.pauschal());
            AnlageC1Result anlageC1ResultP = importAnlaceC1AngebotSheet(angebot, sheet2, formulaEvaluator, getStartRow(sheet2), LeistungTyp.PAUSCHAL, availableNrs, ignoreSOA);
            unmatchedNrs.addAll(anlageC1ResultP.unmatchedNrs());
            roundingIssues.putAll(anlageC1ResultP.roundingIssues());
        }
        return new AnlageC1Result(unmatchedNrs, roundingIssues);
    }

    /**
     * Outcome of an offer import: keys that matched no project position, and keys whose unit price
     * had more than two decimals, each mapped to the unrounded value that was stored.
     */
    public record AnlageC1Result(Set<LeistungUID> unmatchedNrs, Map<LeistungUID, BigDecimal> roundingIssues){}

    /**
     * Writes one sheet of the Anlage C1 recursively, one row per position in list order with
     * children directly after their parent. row is shared mutable state: each call advances it, so
     * the recursion continues where the parent stopped. Rows are not inserted; each row is first
     * copied onto the one below, so the template's prepared row moves down ahead of the data.
     * Group sheets (gruppe and wert set) take their quantity from the group's leaves and link
     * their unit price to the same row of the main sheet tabName.
     */
    private static void exportAnlageC1(XSSFSheet sheetX, SimpleIntegerProperty row,
                                       Map<LeistungUID, String> lAllMergedSortedNrs,
                                       String parentId,
                                       List<LeistungPosition> leistungen,
                                       boolean withEinheitspreise,
                                       String lang,
                                       boolean sheetSecurity,
                                       Gruppe gruppe,
                                       Gruppe.Wert wert,
                                       String tabName,
                                       List<LeistungPosition> allFlatleistungen,
                                       ProjectCache projectCache) {
        for (LeistungPosition lp : leistungen) {
            // Copies the current row, with its styles and formulas, onto the row below before this
            // one is filled, so the next position again finds a prepared template row.
            sheetX.copyRows(row.get(), row.get(), row.get() + 1, new CellCopyPolicy()); // 1 Zeilen einfügen
            // nr
            LeistungUID luid = new LeistungUID(parentId, lp);
            // The displayed number comes from the cache's map keyed by parent id plus position; a
            // position missing from that map keeps whatever the template row shows in column 0.
            String nr = lAllMergedSortedNrs.get(luid);
            if (nr != null) {
                sheetX.getRow(row.get()).getCell(0).setCellValue(nr);
            }
            sheetX.getRow(row.get()).getCell(1).setCellValue(luid.idComposed);
            // Column 2 gets '*' only for Neupreis positions; other rows keep the template cell's
            // content.
            if (luid.neupreis) {
                sheetX.getRow(row.get()).getCell(2).setCellValue("*");
            }
            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), lang);
            if (bDe != null) {
                sheetX.getRow(row.get()).getCell(3).setCellValue(bDe.getKurztext());
            }
            // me
            if (lp.getMasseinheit() != null) {
                // Falls back to the other language when the unit is missing or blank, so an
                // Italian export of a position that has only a German unit still shows that unit.
                String me = MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), lang);
                if ((me == null) || me.trim().isEmpty()) {
                    String otherLang = "de".equals(lang) ? "it" : "de";
                    me = MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), otherLang);
                }
                sheetX.getRow(row.get()).getCell(4).setCellValue(me);
            }
            // masse
            BigDecimal bdm;
            // Eventual positions are written with quantity 0 whatever their stored Masse.
            if ((lp.isEventualPosition() != null) && lp.isEventualPosition()) {
                bdm = BigDecimal.ZERO;
            } else {
                bdm = MassenUtil.getMasse(lp.getMasse(), projectCache);
            }
            if (bdm != null) {
                sheetX.getRow(row.get()).getCell(5).setCellValue(bdm.doubleValue());
                // replace masse by group masse sum if necessary
                if ((gruppe != null) && (wert != null) && (allFlatleistungen != null)) {
                    // On group sheets the quantity becomes the sum over all flattened leaves whose
                    // composed id equals this row's id, whose work category matches and which
                    // carry this group value; two leaves '2.1' with 5 and 3 inside the group and
                    // one with 2 outside give 8. When none matches the cell shows 0.
                    BigDecimal bdMasseGruppe = BigDecimal.ZERO;
                    // Messen sie, für welche Menge der Gruppierungswert figuriert
                    GruppenWert gw = new GruppenWert(gruppe, wert);
                    for (LeistungPosition lpFlat : allFlatleistungen) {
                        if (   luid.idComposed.equals(lpFlat.getId())
                                && LeistungPositionUtil.equalsArbeitskategorie(lp.getArbeitskategorie(), lpFlat.getArbeitskategorie())
                                && LeistungPositionUtil.containsGruppenWert(lpFlat, gw)) {
                            BigDecimal bdX = MassenUtil.getMasse(lpFlat.getMasse(), projectCache);
                            if (bdX != null) {
                                bdMasseGruppe = bdMasseGruppe.add(bdX);
                            }
                        }
                    }
                    sheetX.getRow(row.get()).getCell(5).setCellValue(bdMasseGruppe.doubleValue());
                }
            }
            // ep
            BigDecimal bdep = PositionUtil.getEinheitspreis(lp);
            if (bdep != null) {
                // Unit prices are written only when requested, except on Sicherheit sheets, which
                // always show them.
                if (withEinheitspreise || sheetSecurity) {
                    sheetX.getRow(row.get()).getCell(6).setCellValue(bdep.doubleValue());
                }
                // group sheets reference the unit price of the same row in tabName
                if ((gruppe != null) && (wert != null)) {
                    // On group sheets the unit price becomes a formula pointing at the same row of
                    // the main sheet: zero-based row 15 on a tab named T gives 'T'!G16. This
                    // relies on group and main sheets being filled from the same sorted list
                    // starting at the same row.
                    sheetX.getRow(row.get()).getCell(6).setCellFormula("'" + tabName + "'!G" + (row.get() + 1));
                }
            }
            // betrag
            if (sheetSecurity && (gruppe == null || wert == null)) {
                // Only the main Sicherheit sheet gets a fixed amount: its template formula in
                // column 7 is removed and replaced by the position's computed Betrag; nach Mass
                // and Pauschal rows and group sheets keep the template's column-7 formula.
                BigDecimal betragSicherheit = PositionUtil.getBetrag(lp, projectCache);
                sheetX.getRow(row.get()).getCell(7).setCellFormula(null);
                if (betragSicherheit != null) {
                    sheetX.getRow(row.get()).getCell(7).setCellFormula(null);
                    sheetX.getRow(row.get()).getCell(7).setCellValue(betragSicherheit.doubleValue());
                }
            }
            // ak
            if (sheetSecurity) {
                // The category column differs by sheet: index 8 on Sicherheit sheets, 9 on the
                // other two, matching the importer's COLUMN_ARBEITSKATEGORIE constants.
                sheetX.getRow(row.get()).getCell(8).setCellValue(lp.getArbeitskategorie());
            } else {
                sheetX.getRow(row.get()).getCell(9).setCellValue(lp.getArbeitskategorie());
            }
            // Change the row height to autofit
            sheetX.getRow(row.get()).setHeight((short) -1);
            // nächste
            row.set(row.get() + 1);
            // kids
            if (!lp.getLeistung().isEmpty()) {
                // Children receive luid.idComposed as their parent id and share the same row
                // counter, so they land directly below the parent row and before the parent's next
                // sibling.
                exportAnlageC1(sheetX, row, lAllMergedSortedNrs, luid.idComposed, lp.getLeistung(),withEinheitspreise,lang, sheetSecurity, gruppe,  wert, tabName, allFlatleistungen, projectCache);
            }
        }
    }

    /**
     * The three clones of the typed template sheets made for one group value.
     */
    record GruppeSheets(XSSFSheet sheetM, XSSFSheet sheetP, XSSFSheet sheetS) {
    }

    /**
     * Builds the Anlage C1 workbook for proj into f: header data on the offer sheet, labour-cost
     * shares per SOA group, the three typed position sheets and, when a Gruppe is given, three
     * more sheets per group value. The group sheets are cloned from the untouched template before
     * any position is written, so they still hold the prepared row at index 15 or 14. Sheets are
     * optionally password-protected, all formulas are evaluated and the workbook is written and
     * closed.
     */
    static void exportAnlageC1_0(Project proj,
                                 final String lang,
                                 final boolean withEinheitspreise,
                                 final boolean soaIgnorieren,
                                 final Gruppe gruppe,
                                 final String sperrpasswort,
                                 final File f) throws IOException {

        // A blank or whitespace-only password means no protection; otherwise surrounding
        // whitespace is trimmed before it is used.
        String sperrpasswort2 = sperrpasswort;
        if ((sperrpasswort2 == null) || sperrpasswort2.trim().isEmpty()) {
            sperrpasswort2 = null;
        } else {
            sperrpasswort2 = sperrpasswort2.trim();
        }

        // "it" selects the Italian template; any other value, including null, selects the German
        // one. A missing template resource fails at once through requireNonNull.
        XSSFWorkbook workbook;
        if ("it".equals(lang)) {
            workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_ANLAGE_C_IT).openStream());
        } else {
            workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_ANLAGE_C_DE).openStream());
        }
        final AnlageC1.Sheets sheets = AnlageC1.getSheets(workbook);

        final Map<Gruppe.Wert, GruppeSheets> gSheets = new HashMap<>();
        // Cloning must come before the fill, because a clone made afterwards would copy the
        // written rows too. Names are '(M) ', '(P) ' or '(S) ' plus the value name, so two group
        // values with the same name give the same sheet name, which POI rejects with an exception.
        if (gruppe != null) {
            for (final Gruppe.Wert wert : gruppe.getWert()) {
                final XSSFSheet sheetM = workbook.cloneSheet(sheets.nachMass(), "(M) " + wert.getName());
                final XSSFSheet sheetP = workbook.cloneSheet(sheets.pauschal(), "(P) " + wert.getName());
                final XSSFSheet sheetS = workbook.cloneSheet(sheets.sicherheit(), "(S) " + wert.getName());
                gSheets.put(wert, new GruppeSheets(sheetM, sheetP, sheetS));
            }
        }

        // A template without offer sheet aborts with a RuntimeException after the clones were
        // made; nothing is written to f in that case.
        if (sheets.angebot() == -1) {
            throw new RuntimeException("Invalid Excel");
        }

        final XSSFSheet sheet0 = workbook.getSheetAt(sheets.angebot());
        final LanguageString lsDesc = LanguageStringUtil.retrieveLanguageString(proj.getInformation().getDescription(), lang);
        String desc = null;
        if (lsDesc != null) {
            desc = lsDesc.getValue();
        }
        // Fixed template cells, all zero-based: description at row 2 column 3, client town at row
        // 5 column 4, the two A1 amounts at rows 9 and 10 column 4 and the CIG at row 18 column 4.
        // A null description leaves the cell blank.
        sheet0.getRow(2).getCell(3).setCellValue(desc);

        final List<ProjectContact> contacts = ProjectUtil.getProjectContacts(proj);
        // The town is written only when an Auftraggeber relation exists and its contact has a town
        // in the export language.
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

        // betragA1NurMass and betragA1NurPauschal are turned into doubles without a null check, so
        // ProjektkostenFixed must supply both.
        final ProjektkostenUtil.ProjektkostenFixed pkf = ProjektkostenUtil.getProjektkostenFixed(proj);
        final BigDecimal bdm = pkf.betragA1NurMass;
        sheet0.getRow(9).getCell(4).setCellValue(bdm.doubleValue());
        final BigDecimal bdp = pkf.betragA1NurPauschal;
        sheet0.getRow(10).getCell(4).setCellValue(bdp.doubleValue());

        final Information information = ProjectUtil.getInformation(proj);
        // The CIG cell keeps its template content when the project has none.
        if (information.getCig() != null) {
            sheet0.getRow(18).getCell(4).setCellValue(information.getCig());
        }

        // Built from the original project; it is rebuilt below when SOA data are dropped.
        ProjectCache projectCache = new ProjectCache(proj);

        if (sheets.kostenArbeitskraefte() == -1) {
            throw new RuntimeException("Invalid Excel");
        }
        final XSSFSheet sheetAK = workbook.getSheetAt(sheets.kostenArbeitskraefte());
        final List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(proj);
        final List<LeistungsverzeichnisGruppe> soas = LeistungPositionUtil.getLeistungsbeschreibungenSOA(lAll, projectCache);
        final Information.Lohnkostenanteil lka = ProjectUtil.getLohnkostenanteil(proj);
        // Labour-cost rows start at zero-based row 11, one per SOA group: name, total without
        // security and, when a share is configured for the group, a formula rounding total times
        // share / 100 to cents. Row index 11 with share 35.5 gives 'ROUND(B12*35.5/100,2)', since
        // formulas count rows from one.
        int row = 11;
        for (final LeistungsverzeichnisGruppe lvSOA : soas) {
            ExcelUtil.setStringValue(lvSOA.getName(), sheetAK, row, 0);
            final BigDecimal bdGesamtOhneS = lvSOA.getGesamtOhneSicherheitPreis();
            if (bdGesamtOhneS != null) {
                sheetAK.getRow(row).getCell(1).setCellValue(bdGesamtOhneS.doubleValue());

                final BigDecimal anteilLohnkosten = LohnkostenanteilUtil.getDecimal(lka, lvSOA.getName());
                if (anteilLohnkosten != null) {
                    sheetAK.getRow(row).getCell(2).setCellFormula("ROUND(B" + (row + 1) + "*" + anteilLohnkosten.toPlainString() + "/100,2)");
                }
            }
            row++;
        }

        // SOA data are dropped on a JAXB deep copy, so proj itself is unchanged, and only after
        // the labour-cost sheet, which therefore still shows the SOA groups. The cache is rebuilt
        // so that the position sheets read the copy.
        if (soaIgnorieren) {
            proj = ProjectSerDes.deepCopyJAXB(proj);
            ProjectUtil.doDeleteAusschreibungSOA(proj);
            projectCache = new ProjectCache(proj);
        }

        // Checked only now, after the offer and labour sheets were filled; an invalid template
        // still throws before any position row is written.
        if (!AnlageC1.isValidForNM_P_S(sheets)) {
            throw new RuntimeException("Invalid Excel");
        }

        final XSSFSheet sheetX = workbook.getSheetAt(sheets.nachMass());
        // Each typed sheet is protected with the same password before it is filled; POI still
        // writes to it, and the protection takes effect for whoever opens the file.
        if (sperrpasswort2 != null) {
            sheetX.protectSheet(sperrpasswort2);
        }

        // Positions of one type, merged across the project and sorted; the number map covers all
        // types, so the same map is fetched again for each sheet.
        final List<LeistungPosition> lAllMergedSortedTyp = projectCache.getLeistungenAllMergedAndSorted(LeistungTyp.NACH_MASS);
        final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
        // Starts at zero-based row 15, the prepared template row of the nach Mass sheet; Pauschal
        // uses 15 as well and Sicherheit 14.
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
        final SimpleIntegerProperty sirow2 = new SimpleIntegerProperty(14);
        exportAnlageC1(sheetX2, sirow2, lAllMergedSortedNrs2, null, lAllMergedSortedTyp2, withEinheitspreise, lang, true, null, null, null, null, projectCache);

        // For each group value its three clones are filled with the same lists and start rows as
        // the main sheets, so row r of a clone matches row r of its main sheet, which the G-column
        // formulas depend on.
        if (gruppe != null) {
            for (final Gruppe.Wert wert : gruppe.getWert()) {
                final GruppeSheets gs = gSheets.get(wert);

                // The flattened leaves are deep copies with composed ids, used only to sum the
                // group quantities on the clones.
                final List<LeistungPosition> allLeistungen = projectCache.getLeistungenAllSorted();
                final List<LeistungPosition> allFlatleistungen = new ArrayList<>();
                addPreisLeistungenFlat(allFlatleistungen, allLeistungen, null);

                {
                    final LeistungTyp typ = LeistungTyp.NACH_MASS;
                    final XSSFSheet sheetX3 = gs.sheetM;
                    // tabName is the main sheet's current name, embedded in the cross-sheet
                    // formulas, so the main sheets must keep their names in the saved file.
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

        // Evaluates every formula so the saved file carries computed values, including the
        // cross-sheet price links and the labour-cost ROUND formulas.
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);

        try (FileOutputStream out = new FileOutputStream(f)) {
            workbook.write(out);
        }
        workbook.close();

        LOGGER.info("Excel written to: " + f);
    }

    /**
     * Convenience overload: collects the project's price analyses of type AUSSCHREIBUNG and writes
     * them with the province template.
     */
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
        final List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(proj, PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG);
        exportFormblattProvinzPreisanalyse(pas, f, bearbeitung, datum, lang1, lang2, withImages, withBemerkung, nurSternchenpositionen, withDeltaInfo);
    }

    /**
     * Same collection as the province overload, written with the generic template instead.
     */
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
        final List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(proj, PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG);
        exportFormblattGenerischPreisanalyse(pas, f, bearbeitung, datum, lang1, lang2, withImages, withBemerkung, nurSternchenpositionen, withDeltaInfo);
    }

    /**
     * Writes one sheet per price analysis into a copy of the province template. Each entry is
     * copied for Berechnungsausgleich, validated, placed in a clone of sheet 0 and filled with
     * header, texts, unit, two percentages and up to 4, 12 and 10 lines in its three blocks. The
     * sheet's evaluated total is then compared with the analysis amount; the difference is written
     * as a correction and must not exceed 0.05. Any failing entry aborts the whole export with an
     * IOException and no file is written.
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
            // The expected total is taken from the collected entry before the copy below replaces
            // pa, so the check compares the sheet against the unadjusted amount.
            final BigDecimal bdExpected = PreisanalyseUtil.getBetrag(pa.lp.getPreisanalyse());

            // From here on every value comes from the object createCopyForBerechnungsausgleich
            // returns, not from the collected entry.
            pa = PreisanalyseUtil.createCopyForBerechnungsausgleich(pa);
            // Anything but OK stops the export; the message names only the code, not the failing
            // rule.
            final PreisanalyseUtil.PreisanalyseProvinzValidity validity = PreisanalyseUtil.checkValidityPreisanalyseProvinz(pa);
            if (validity != PreisanalyseUtil.PreisanalyseProvinzValidity.OK) {
                throw new IOException(pa.kodex + " validity failed!");
            }

            // The clone is appended as the last sheet and named after the code, made safe for
            // sheet names; two codes that end in the same safe name make cloneSheet throw.
            final XSSFSheet sheet = workbook.cloneSheet(0, WorkbookUtil.createSafeSheetName(pa.kodex));

            // Header cells, zero-based: editor at row 1 and date at row 2 in column 9, code at row
            // 3 column 2.
            sheet.getRow(1).getCell(9).setCellValue(bearbeitung);
            sheet.getRow(2).getCell(9).setCellValue(datum);

            sheet.getRow(3).getCell(2).setCellValue(pa.kodex);

            // Print area of the newest sheet, the clone just added: columns A to J (indices 0 to
            // 9) and rows 1 to 57 (indices 0 to 56).
            workbook.setPrintArea(workbook.getNumberOfSheets() - 1, 0, 9, 0, 56);

            if (pa.lp != null) {
                final Position.Beschreibung pb1 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang1.lang);
                Position.Beschreibung pb2 = null;
                // Language2.Keine means single-language output: the second description and unit
                // stay empty.
                if (!Objects.equals(lang2.lang, Language.Language2.Keine.lang)) {
                    pb2 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang2.lang);
                }

                final String kurz1 = ((pb1 != null) && (pb1.getKurztext() != null)) ? pb1.getKurztext() : "";
                final String kurz2 = ((pb2 != null) && (pb2.getKurztext() != null)) ? pb2.getKurztext() : "";
                // Short texts of both languages share one cell, joined by a line break through
                // StringUtil.getCombi.
                sheet.getRow(4).getCell(2).setCellValue(StringUtil.getCombi(kurz1, "\n", kurz2));

                // Long texts go into separate rows 5 and 6, each cut to the 32767-character cell
                // limit by getCellStringValue.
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

                // The general-expense and profit percentages go into column 5 of rows 47 and 52.
                final BigDecimal bdAGS = PreisanalyseUtil.getAllgemeineSpesenPercentage(pa);
                sheet.getRow(47).getCell(5).setCellValue(bdAGS.doubleValue());

                final BigDecimal bdUG = PreisanalyseUtil.getUnternehmensgewinnPercentage(pa);
                sheet.getRow(52).getCell(5).setCellValue(bdUG.doubleValue());

                // The three blocks start at rows 12, 18 and 32 with room for 4, 12 and 10 lines
                // and are numbered with the prefixes '1.', '2.' and '3.'; more lines than room
                // raise an IOException.
                setPreisanalyseLinesProvinz(pa, "Arbeitsaufwand", sheet, 12, 4, "1.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesProvinz(pa, "Materialien", sheet, 18, 12, "2.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesProvinz(pa, "MaschinenGeraete", sheet, 32, 10, "3.", lang1, lang2, withBemerkung, withDeltaInfo);

                // A new evaluator reads the total at row 56 column 8 after all lines are in; a
                // null there means the cell holds no number and stops the export.
                final FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
                final Double d = ExcelUtil.getNumericValue(sheet, 56, 8, formulaEvaluator);
                if (d == null) {
                    throw new IOException(pa.kodex + " No Gesamtsumme");
                }
                // rounding difference between the sheet total and the expected amount
                BigDecimal bdDiff = BigDecimal.valueOf(d).subtract(bdExpected);
                // Difference = expected minus sheet total. Example: expected 123.45 and sheet
                // 123.42 give 0.03, which is written to row 54 column 8 as correction; a sheet
                // total of 123.30 gives 0.15 and aborts.
                bdDiff = bdDiff.negate();

                if (bdDiff.abs().compareTo(BigDecimal.valueOf(0.05)) > 0) {
                    throw new IOException(pa.kodex + " Unterschied Rundung zu GROSS: " + bdDiff.toPlainString());
                }
                sheet.getRow(54).getCell(8).setCellValue(bdDiff.doubleValue());

                // Image sheets for this entry are appended after its own sheet; they are not
                // affected by removing the template, which stays at index 0.
                if (withImages) {
                    addImages(workbook, pa);
                }
            }
        }
        // Removes the template, which stayed at index 0 while clones and image sheets were
        // appended behind it.
        workbook.removeSheetAt(0);

        // Recomputes all formulas, now including the correction cells, before writing.
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);

        try (FileOutputStream out = new FileOutputStream(f)) {
            workbook.write(out);
        }
        workbook.close();

        LOGGER.info("Excel written to: " + f);
    }

    /**
     * Adds one sheet per picture of the position, named '<code> Img<n>' counting from 1, with the
     * code in A1 and the picture anchored at row 2, set to print fitted to a single page at 300
     * dpi. Pictures are registered with POI picture type 5.
     */
    private static void addImages(XSSFWorkbook workbook, PreisanalyseUtil.PreisanalyseLeistung pa) {
        // 300 dpi
        int imgCnt = 1;
        for(byte[] bild:pa.lp.getBild()) {
            // Names are made safe and shortened by WorkbookUtil, so long codes sharing a prefix
            // can produce the same name, which makes createSheet throw.
            XSSFSheet sheetImg = workbook.createSheet(WorkbookUtil.createSafeSheetName(pa.kodex + " Img" + imgCnt));
            PrintSetup ps = sheetImg.getPrintSetup();

            // Fit-to-page with width and height 1 prints each picture on one page of paper size 9
            // at 300 dpi in both directions.
            sheetImg.setFitToPage(true);
            ps.setVResolution((short)300);
            ps.setHResolution((short)300);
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
            
            // MOVE_AND_RESIZE lets the picture follow later row and column resizing in the sheet.
            anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
            
            int pictureIndex = workbook.addPicture(bild, 5);
    
            // The anchor starts at column 0 row 2; resize() afterwards sets the picture to its own
            // size from that top-left corner.
            anchor.setCol1(0);
            anchor.setRow1(2);
            anchor.setRow2(2);
            anchor.setCol2(1);

    
            Picture pict = drawing.createPicture(anchor, pictureIndex);
            pict.resize();
    
            imgCnt++;
        }
    }

    /**
     * Generic-template counterpart of the province export: four blocks (work, materials, machines,
     * Sicherheit) of up to 12 lines from rows 12, 26, 40 and 54, the unit in column 11, print area
     * columns A to L and rows 1 to 69. It neither copies nor validates the analysis and reads the
     * expected amount straight from pa.lp; a difference above 0.05 between sheet total and that
     * amount also aborts with an IOException.
     */
    public static void exportFormblattGenerischPreisanalyse(
            List<PreisanalyseUtil.PreisanalyseLeistung> pas, File f,
            String bearbeitung, String datum,
            Language.Language1 lang1, Language.Language2 lang2,
            boolean withImages, boolean withBemerkung,
            boolean nurSternchenpositionen, boolean withDeltaInfo) throws IOException {
        XSSFWorkbook workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_VORLAGE_PREISANALYSE_GENERISCH).openStream());

        for (PreisanalyseUtil.PreisanalyseLeistung pa : pas) {
            if (nurSternchenpositionen) {
                if (!PositionUtil.isNeupreis(pa.lp)) continue;
            }
            // Every selected entry gets a sheet even when pa.lp is null; such a sheet holds only
            // bearbeitung, datum and the code.
            XSSFSheet sheet = workbook.cloneSheet(0, WorkbookUtil.createSafeSheetName(pa.kodex));
            sheet.getRow(1).getCell(9).setCellValue(bearbeitung);
            sheet.getRow(2).getCell(9).setCellValue(datum);
            sheet.getRow(3).getCell(2).setCellValue(pa.kodex);
            workbook.setPrintArea(workbook.getNumberOfSheets() - 1, 0, 11, 0, 68); // Spalte A-L 0-11
            if (pa.lp != null) {
                Position.Beschreibung pb1 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang1.lang);
                Position.Beschreibung pb2 = null;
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
                // Block rows are 12–23, 26–37, 40–51 and 54–65; each call throws when its analysis
                // type has more than 12 lines.
                setPreisanalyseLinesGenerisch(pa, "Arbeitsaufwand", sheet, 12, 12, "1.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesGenerisch(pa, "Materialien", sheet, 26, 12, "2.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesGenerisch(pa, "MaschinenGeraete", sheet, 40, 12, "3.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesGenerisch(pa, "Sicherheit", sheet, 54, 12, "4.", lang1, lang2, withBemerkung, withDeltaInfo);

                // Check for Gesamtsumme error
                BigDecimal bd = PreisanalyseUtil.getBetrag(pa.lp.getPreisanalyse());
                FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
                // The total is read at row 68 column 11 of this sheet after the four blocks are
                // filled.
                Double d = ExcelUtil.getNumericValue(sheet, 68, 11, formulaEvaluator);
                if (d == null) {
                    throw new IOException(pa.kodex + " No Gesamtsumme");
                }
                // Difference expected minus sheet total, e.g. expected 80.00 with a sheet total of
                // 80.04 gives -0.04, still inside the 0.05 tolerance.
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
        // Sheet 0 is the untouched template; only the clones and image sheets remain in the file.
        workbook.removeSheetAt(0);
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
        try(FileOutputStream out = new FileOutputStream(f)){
            workbook.write(out);
        }
        workbook.close();
        LOGGER.info("Excel written to: " + f);
    }

    /**
     * Fills one block of the province sheet from the beans PrintManager collects for the given
     * analysis type. Line n (counting from 1) goes to row startRow + n − 1 and is numbered pfx +
     * n, e.g. '2.3' for the third material line. Lines with an RPV group put the unit price in
     * column 6, others in column 7; an empty block clears the cells of its first row.
     */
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
        // Checked before writing, so an oversized block leaves the sheet untouched and the export
        // fails with the block name and both counts in the message.
        if (preisanalyseBeans.size() > maxLines) {
            throw new IOException("MaxLines exceeded for " + preisanalyseTyp + " (" + preisanalyseBeans.size() + " > " + maxLines + ")");
        }
        int cnt = 0;
        for(PreisanalyseBean pb:preisanalyseBeans) {
            sheet.getRow(startRow + cnt).getCell(0).setCellValue(pfx + (cnt + 1));

            boolean isRPV = false;
            // A non-blank group also moves the price to column 6, see below.
            if (pb.getGruppe() != null && !pb.getGruppe().trim().isEmpty()) {
                sheet.getRow(startRow + cnt).getCell(1).setCellValue(pb.getGruppe().trim()); // RPV-Gruppe
                isRPV = true;
            }

            String sBesch = StringUtil.getCombi(pb.getBeschreibung1(), " / ", pb.getBeschreibung2());
            // With remarks enabled, a non-blank remark is appended in parentheses, or used alone
            // when there is no description: 'Sand / Sabbia' with remark 'washed' gives 'Sand /
            // Sabbia (washed)'.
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
                // Two-language units arrive separated by a line break, shown as ' / ' to keep the
                // cell on one line: 'm\nm' becomes 'm / m'.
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
                // RPV lines take the price in column 6, other lines in column 7; when no price
                // exists both cells are blanked.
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
        // Only the first row of an empty block is cleared; column 7 and the group column keep
        // their template contents.
        if (preisanalyseBeans.isEmpty()) {
            sheet.getRow(startRow + cnt).getCell(0).setCellValue(""); // Lfd-Nr
            sheet.getRow(startRow + cnt).getCell(2).setCellValue("");// BESCHREIBUNG
            sheet.getRow(startRow + cnt).getCell(4).setCellValue(""); // ME
            sheet.getRow(startRow + cnt).getCell(5).setBlank(); // Masse
            sheet.getRow(startRow + cnt).getCell(6).setBlank(); // Einzelpreis Netto RPV Kategorie
        }
    }
    /**
     * Generic variant of the block filler: same numbering, description and unit handling, but the
     * unit price always goes to column 6 and the Sicherheit, general-expense and profit values to
     * columns 8, 9 and 10 when present. Nothing is cleared for an empty block, and a missing price
     * leaves the template cell as it is.
     */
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

    /**
     * Collects the leaves of a position tree as deep copies whose id is replaced by the full
     * dotted path, e.g. leaf '3' under '2' under '1' becomes '1.2.3'; group nodes themselves are
     * not added. The copies keep the other fields, so their quantities and groups can be summed by
     * composed id.
     */
    static void addPreisLeistungenFlat(List<LeistungPosition> allFlatleistungen, List<LeistungPosition> leistungen, String parentId) {
        for(LeistungPosition lp:leistungen) {
            String idComposed = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
            if (lp.getLeistung().isEmpty()) {
                // Terminal
                LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                // The composed id is set on lpCopy, not on lp.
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

        // Writes to a fresh temporary .xlsx that is deleted when the JVM exits normally, then
        // opens it with the system's default application; the user must save it elsewhere to keep
        // it.
        File f = File.createTempFile("anlage-c1", ".xlsx");
        f.deleteOnExit();

        exportAnlageC1_0(proj, lang, withEinheitspreise, soaIgnorieren, gruppe, sperrpasswort, f);
        FileOperations.openFile(f); // .xlsx direkt oeffnen
    }

    /**
     * Rewrites unit prices of a position tree from the offer, in place, and counts leaves without
     * a price. Every leaf loses its price delta; Sicherheit leaves then keep their own price, the
     * others lose their price analysis and get the offer's unit price computed for
     * AusschreibungTyp.EINHEITSPREIS, or null when the offer has no price for their composed id,
     * type, Neupreis flag and category. Group nodes only recurse.
     */
    static int updateAnlageC1Angebot(List<LeistungPosition> leistungen, String parentId, Angebot angebot) {
        int missingPreise = 0;
        for(LeistungPosition lp:leistungen) {
            String idComposed = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
            if (lp.getLeistung().isEmpty()) {
                // Terminal
                lp.setEinheitspreisDelta(null);
                if (LeistungTyp.SICHERHEIT == lp.getTyp()) continue;
                lp.getPreisanalyse().clear();
                Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                // A Preis without unit price counts as missing just like no Preis at all.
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

    /**
     * Exports an Anlage C1 showing the offer's unit prices: a project copy receives those prices
     * and is written with prices included, no SOA removal, no groups and no password. Returns how
     * many non-Sicherheit leaves had no offer price, so the caller can warn.
     */
    public static int exportAnlageC1Angebot(
            Project proj, Angebot angebot, String lang) throws IOException {
        Pair<Integer, Project> p = exportAnlageC1Angebot_0(proj, angebot, lang);
        int missingPreise = p.getKey();
        Project projCopy = p.getValue();

        exportAnlageC1(projCopy, lang, true,
                false,
                null, null
        );
        return missingPreise;
    }

    /**
     * Builds the copy for the offer export: its positions and Bauteile are replaced by the merged
     * and sorted position list of the original, so the export sees a single position tree without
     * Bauteil structure, and prices are updated on it. Returns the missing-price count together
     * with the copy.
     */
    static Pair<Integer, Project> exportAnlageC1Angebot_0(
            Project proj, Angebot angebot, String lang) {

        ProjectCache projectCache = new ProjectCache(proj);
        List<LeistungPosition> lAllMergedSortedTyp = projectCache.getLeistungenAllMergedAndSorted();

        Project projCopy = ProjectSerDes.deepCopyJAXB(proj);
        projCopy.getLeistung().clear();
        projCopy.getBauteil().clear();
        projCopy.getLeistung().addAll(lAllMergedSortedTyp); // Alle

        int missingPreise = updateAnlageC1Angebot(projCopy.getLeistung(), null, angebot);

        return new Pair<>(missingPreise, projCopy);
    }

    /**
     * Per-column hint for exportTable0: selects number, currency or percentage styling for
     * BigDecimal values, and whether a String is written as a formula (FORMULA, FORMULA_CURRENCY)
     * or as text; DATE and DEFAULT add nothing beyond the type-based handling.
     */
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
        // A null Position3 gives a plain builder whose Options report isDefault; otherwise the
        // position's level chooses the styling.
        ExcelDataCell.Options.Builder builder;
        if (p3 != null) {
            builder = newInstanceOptionsBuilder(p3.getLevel());
        } else {
            builder = new ExcelDataCell.Options.Builder();
        }
        return builder;
    }

    /**
     * Styling by outline level: 1 is 15 pt bold with medium top and bottom borders, 2 is 13 pt
     * bold with dashed ones, 3 is bold only, and any other level a plain builder whose Options
     * report isDefault.
     */
    public static ExcelDataCell.Options.Builder newInstanceOptionsBuilder(final int level) {
        ExcelDataCell.Options.Builder builder;
        switch (level) {
            case 1 :
                builder = new ExcelDataCell.Options.Builder()
                    .fontHeightInPoints((short) 15)
                    .bold(true)
                    .borderBottom(BorderStyle.MEDIUM)
                    .borderTop(BorderStyle.MEDIUM)
                    ;
                break;
            case 2 :
                builder = new ExcelDataCell.Options.Builder()
                    .fontHeightInPoints((short) 13)
                    .bold(true)
                    .borderBottom(BorderStyle.DASHED)
                    .borderTop(BorderStyle.DASHED)
                    ;
                break;
            case 3 :
                builder = new ExcelDataCell.Options.Builder().bold(true);
                break;
            default :
                builder = new ExcelDataCell.Options.Builder();
        }
        return builder;
    }
    
    /**
     * One table cell for exportTable0: the value's runtime type decides how the cell is written,
     * and options, when not default, add fill, borders and font through a per-cell style.
     */
    public static record ExcelDataCell(Object value, ExcelDataCell.Options options) {
    
        public ExcelDataCell(final Object value) {
            this(value, null);
        }
    
        /**
         * Immutable set of cell decorations built only through Builder; every field not set keeps
         * its unset value (null, false or a non-positive height).
         */
        public static class Options {
    
            public final byte[] fillForegroundColor; 
            public final short fontHeightInPoints;
            public final boolean bold;
            public final boolean italic;
            public final BorderStyle borderBottom;
            public final BorderStyle borderLeft;
            public final BorderStyle borderRight;
            public final BorderStyle borderTop;
    
            private Options(final Builder builder) {
                super();
                this.fillForegroundColor = builder.fillForegroundColor;
                this.fontHeightInPoints = builder.fontHeightInPoints;
                this.bold = builder.bold;
                this.italic = builder.italic;
                this.borderBottom = builder.borderBottom;
                this.borderLeft = builder.borderLeft;
                this.borderRight = builder.borderRight;
                this.borderTop = builder.borderTop;
            }
    
            /**
             * True when nothing would change the base style: no or empty colour, height zero or
             * below, no bold, italic or border. exportTable0 then reuses the shared column style
             * instead of cloning one.
             */
            public boolean isDefault() {
                return (this.fillForegroundColor == null || this.fillForegroundColor.length == 0) &&
                    this.fontHeightInPoints <= 0 &&
                    !this.bold &&
                    !this.italic &&
                    this.borderBottom == null &&
                    this.borderLeft == null &&
                    this.borderRight == null &&
                    this.borderTop == null
                    ;
            }
    
            /**
             * Returns a Builder preset with these values rather than an Options, so a variant can
             * be derived and built; the colour array is handed over as the same array object.
             */
            @Override
            public Options.Builder clone() {
                return new Options.Builder()
                    .fillForegroundColor(this.fillForegroundColor)
                    .fontHeightInPoints(this.fontHeightInPoints)
                    .bold(this.bold)
                    .italic(this.italic)
                    .borderBottom(this.borderBottom)
                    .borderLeft(this.borderLeft)
                    .borderRight(this.borderRight)
                    .borderTop(this.borderTop)
                    ;
            }
    
            public static class Builder {
    
                private byte[] fillForegroundColor;
                /**
                 * -1 marks an unset font height; exportTable0 only sets a font size when the
                 * height is positive.
                 */
                private short fontHeightInPoints = -1;
                private boolean bold = false;
                private boolean italic = false;
                private BorderStyle borderBottom;
                private BorderStyle borderLeft;
                private BorderStyle borderRight;
                private BorderStyle borderTop;
    
                public Builder() {}
    
                public Builder fillForegroundColor(final byte[] fillForegroundColor) {
                    this.fillForegroundColor = fillForegroundColor;
                    return this;
                }
    
                public Builder fontHeightInPoints(final short fontHeightInPoints) {
                    this.fontHeightInPoints = fontHeightInPoints;
                    return this;
                }
    
                public Builder bold(final boolean bold) {
                    this.bold = bold;
                    return this;
                }
    
                public Builder italic(final boolean italic) {
                    this.italic = italic;
                    return this;
                }
    
                public Builder borderBottom(final BorderStyle borderBottom) {
                    this.borderBottom = borderBottom;
                    return this;
                }
    
                public Builder borderLeft(final BorderStyle borderLeft) {
                    this.borderLeft = borderLeft;
                    return this;
                }
    
                public Builder borderRight(final BorderStyle borderRight) {
                    this.borderRight = borderRight;
                    return this;
                }
    
                public Builder borderTop(final BorderStyle borderTop) {
                    this.borderTop = borderTop;
                    return this;
                }
    
                public Options build() {
                    return new Options(this);
                }
            }
        }
    }

    /**
     * Converts a value to cell text: null stays null, non-strings use toString, and anything
     * longer than 32767 characters is cut to that length, the most a spreadsheet cell accepts; POI
     * rejects longer strings.
     */
    static String getCellStringValue(final Object obj) {
        if (obj == null) {
            return null;
        }
        String s;
        if (obj instanceof String) {
            s = (String) obj;
        } else {
            s = obj.toString();
        }
        if (s != null && s.length() > 32767) {
            s = s.substring(0, 32767);
        }
        return s;
    }

    /**
     * Adds a sheet with a styled header row and one row per data list. Values are written by
     * runtime type: strings as text, or as formulas when the column format is FORMULA or
     * FORMULA_CURRENCY; Integer as number; BigDecimal as double styled by the column format; Date
     * with a day.month.year format; anything else via toString. Null cells stay empty. Cells with
     * non-default Options get their own style cloned from the base one, and the header columns are
     * finally auto-sized up to a width cap.
     */
    public static void exportTable0(
        final XSSFWorkbook workbook, final String sheetName,
        final List<String> headers, final List<ExcelDataFormat> dataFormats,
        final List<List<ExcelDataCell>> data
    ) {
        final XSSFSheet sheet = workbook.createSheet(sheetName);
        int rownum = 0;
		final Row row = sheet.createRow(rownum++);
		final CellStyle styleHeader = ExcelUtil.getStyleHeader(workbook);
        int cellnum = 0;
        for (final String h : headers) {
            final Cell cell = row.createCell(cellnum++);
            cell.setCellValue(h);
            cell.setCellStyle(styleHeader);
        }
        final CreationHelper createHelper = workbook.getCreationHelper();
        // Base styles are created once per call and shared by all undecorated cells of the sheet.
        final CellStyle noStyle = workbook.createCellStyle();
        final CellStyle numberStyle = workbook.createCellStyle(); {
            final short numberFormat = createHelper.createDataFormat().getFormat("###,###,##0.00");
            numberStyle.setDataFormat(numberFormat);
        }
        final CellStyle percentageStyle = workbook.createCellStyle(); {
            final short percentageFormat = createHelper.createDataFormat().getFormat("0.00%");
            percentageStyle.setDataFormat(percentageFormat);
        }
        final CellStyle euroStyle = workbook.createCellStyle();
        // Built-in data format number 7 is used for currency cells instead of a format string.
        euroStyle.setDataFormat((short) 7);
        final CellStyle dateStyle = workbook.createCellStyle(); {
            final short dateFormat = createHelper.createDataFormat().getFormat("dd.MM.yyyy");
            dateStyle.setDataFormat(dateFormat);
        }
        for (final List<ExcelDataCell> datai : data) {
    		final Row row1 = sheet.createRow(rownum++);
            for (int cellnum1 = 0; cellnum1 < datai.size(); cellnum1++) {
                final Cell cell = row1.createCell(cellnum1);
                final ExcelDataCell edc = datai.get(cellnum1);
                Object obj = null;
                if (edc != null) {
                    obj = edc.value;
                }
                CellStyle thisCellStyle = noStyle;
                if (obj != null) {
                    // Pattern switch: the guarded String case must stay before the plain String
                    // case, because without a format list the plain case would call
                    // dataFormats.get on null.
                    switch (obj) {
                        case final String s when dataFormats == null : {
                            cell.setCellValue(getCellStringValue(obj));
                        }
                        break;
                        // For strings the format list must have an entry at this column index;
                        // FORMULA_CURRENCY takes the formula path first and then switches to the
                        // currency style.
                        case final String s : {
                            final ExcelDataFormat df = dataFormats.get(cellnum1);
                            if (df == ExcelDataFormat.FORMULA || df == ExcelDataFormat.FORMULA_CURRENCY) {
                                thisCellStyle = numberStyle;
                                cell.setCellFormula(getCellStringValue(obj));
                            } else {
                                cell.setCellValue(getCellStringValue(obj));
                            }
                            if (df == ExcelDataFormat.FORMULA_CURRENCY) {
                                thisCellStyle = euroStyle;
                            }
                        }
                        break;
                        case final Integer i : {
                            cell.setCellValue(i);
                        }
                        break;
                        // BigDecimal is converted to double, so digits beyond double precision are
                        // lost in the cell; styling needs a non-null entry in a long enough format
                        // list, otherwise the cell stays unstyled.
                        case final BigDecimal bd : {
                            final double value = bd.doubleValue();
                            cell.setCellValue(value);
                            if (dataFormats != null && dataFormats.size() >= cellnum1 + 1) {
                                final ExcelDataFormat df = dataFormats.get(cellnum1);
                                if (df != null) {
                                    switch (df) {
                                        case NUMBER: {
                                            thisCellStyle = numberStyle;
                                            break;
                                        }
                                        case CURRENCY:
                                        case FORMULA_CURRENCY: {
                                            thisCellStyle = euroStyle;
                                            break;
                                        }
                                        case PERCENTAGE: {
                                            thisCellStyle = percentageStyle;
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                        case final Date d : {
                            cell.setCellValue(d);
                            thisCellStyle = dateStyle;
                        }
                        break;
                        default: {
                            cell.setCellValue(getCellStringValue(obj));
                        }
                    }
                }
                // Undecorated cells, empty ones included, get the base style chosen above.
                if (edc == null || edc.options == null || edc.options.isDefault()) {
                    cell.setCellStyle(thisCellStyle);
                } else {
                    try {
                        // Each decorated cell gets a new cell style, and a new font when height,
                        // bold or italic is set; colours are given as RGB through a default
                        // indexed colour map.
                        final XSSFCellStyle thisStyleClone = workbook.createCellStyle();
                        thisStyleClone.cloneStyleFrom(thisCellStyle);
                        if (edc.options.fillForegroundColor != null) {
                            final XSSFColor color = new XSSFColor(new DefaultIndexedColorMap());
                            color.setRGB(edc.options.fillForegroundColor);
                            thisStyleClone.setFillForegroundColor(color);
                            thisStyleClone.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                        }
                        if (edc.options.borderBottom != null) {
                            thisStyleClone.setBorderBottom(edc.options.borderBottom);
                        }
                        if (edc.options.borderLeft != null) {
                            thisStyleClone.setBorderLeft(edc.options.borderLeft);
                        }
                        if (edc.options.borderRight != null) {
                            thisStyleClone.setBorderRight(edc.options.borderRight);
                        }
                        if (edc.options.borderTop != null) {
                            thisStyleClone.setBorderTop(edc.options.borderTop);
                        }
                        XSSFFont font = null;
                        if (edc.options.fontHeightInPoints > 0) {
                            font = workbook.createFont();
                            font.setFontHeightInPoints(edc.options.fontHeightInPoints);
                        }
                        if (edc.options.bold) {
                            if (font == null) {
                                font = workbook.createFont();
                            }
                            font.setBold(true);
                        }
                        if (edc.options.italic) {
                            if (font == null) {
                                font = workbook.createFont();
                            }
                            font.setItalic(true);
                        }
                        if (font != null) {
                            thisStyleClone.setFont(font);
                        }
                        cell.setCellStyle(thisStyleClone);
                    } catch (Exception ignored) {
                        // Any failure while building the decorated style falls back to the base
                        // style, so a bad option costs only the decoration of that cell.
                        cell.setCellStyle(thisCellStyle);
                    }
                }
            }
        }
        // Only columns that have a header are auto-sized; data beyond them keep default widths.
        autoSizeColumns(sheet, 0, headers.size() - 1);
    }

    public static void autoSizeColumns(final XSSFSheet sheet, final int beginIndex, final int endIndex) {
        // Default cap of 100 × 64 = 6400 width units, which is 25 characters at POI's unit of
        // 1/256 character.
        autoSizeColumns(sheet, beginIndex, endIndex, 100 * 64);
    }

    /**
     * Ignores a null sheet and negative or reversed ranges without error; otherwise sizes each
     * column from beginIndex to endIndex inclusive.
     */
    public static void autoSizeColumns(final XSSFSheet sheet, final int beginIndex, final int endIndex, final int maxWidth) {
        if (sheet == null || beginIndex < 0 || endIndex < 0 || beginIndex > endIndex) {
            return;
        }
        for (int i = beginIndex; i <= endIndex; i++) {
            autoSizeColumn(sheet, i, maxWidth);
        }
    }

    public static void autoSizeColumn(final XSSFSheet sheet, final int columnIndex, final int maxWidth) {
        autoSizeColumn(sheet, columnIndex, maxWidth, -1);
    }

    /**
     * Auto-sizes a column to its content, then clamps it: wider than a positive maxWidth is cut to
     * maxWidth, narrower than a positive minWidth raised to it; -1 or 0 disables a bound. Both
     * checks use the auto-sized width.
     */
    public static void autoSizeColumn(final XSSFSheet sheet, final int columnIndex, final int maxWidth, final int minWidth) {
        sheet.autoSizeColumn(columnIndex);
        final int w = sheet.getColumnWidth(columnIndex);
        if (maxWidth > 0 && w > maxWidth) {
            sheet.setColumnWidth(columnIndex, maxWidth);
        }
        if (minWidth > 0 && w < minWidth) {
            sheet.setColumnWidth(columnIndex, minWidth);
        }
    }

    /**
     * Builds a one-sheet workbook, saves it to a temporary file and opens it; the workbook is
     * closed when the try block ends, after the file was written.
     */
    public static void exportTable(
        final String sheetName,
        final List<String> headers, final List<ExcelDataFormat> dataFormats,
        final List<List<ExcelDataCell>> data
    ) throws IOException {
        try (final XSSFWorkbook workbook = new XSSFWorkbook()) {
            exportTable0(workbook, sheetName, headers, dataFormats, data);
            exportWorkbook(workbook);
        }
    }

    /**
     * Writes the workbook to a new temporary file marked for deletion at JVM exit and opens it.
     * The workbook is not closed here; the caller owns it.
     */
    public static void exportWorkbook(final XSSFWorkbook workbook) throws IOException {
        final File f = File.createTempFile("myAVA-export", ".xlsx");
        f.deleteOnExit();
        try (final FileOutputStream out = new FileOutputStream(f);) {
            workbook.write(out);
        }
        FileOperations.openFile(f);
    }

    /**
     * Copies the bundled PDF to a temporary file and opens it on a daemon thread, so a running
     * copy does not keep the application alive. failed() runs on the JavaFX thread, where the
     * alert dialog can be shown.
     */
    public static void loadBesondereVertragsbedingungenTeilI(final Window owner) {
        final Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                final File f = File.createTempFile("BesondereVertragsbedingungenTeilI", ".pdf");
                FileOperations.inputStreamToFile(Objects.requireNonNull(FORM_BesondereVertragsbedingungenTeilI).openStream(), f);
                FileOperations.openFile(f);
                return null;
            }
            @Override
            protected void failed() {
                LOGGER.warning("loadBesondereVertragsbedingungenTeilI() failed with " + getException());
                DialogUtil.showAlertDialog(getException(), owner);
            }
        };
        final Thread th = new Thread(task);
        th.setDaemon(true);
        th.start();
    }

    /**
     * Renders the FORM_BesondereVertragsbedingungenTeilII template for proj on a daemon thread:
     * project name and code, totals per SOA group (merged with dots), the amount in digits and
     * spelled out in German and Italian, per-group column texts, TOL rows, the project
     * description, selected Vertragsbedingungen values and contact data go into a placeholder map,
     * which is applied to paragraphs and tables before the result opens as a temporary .docx.
     */
    public static void createBesondereVertragsbedingungenTeilII(Project proj, Window owner) {

        // Passed to both the SOA grouping and the labour-share lookup so their group names agree;
        // the lookup by soaX below depends on that.
        boolean mergeSOAsWithDots = true;

        Task<Void> task = new Task<Void>() {

            @Override
            protected Void call() throws Exception {

                try (XWPFDocument document = new XWPFDocument(Objects.requireNonNull(FORM_BesondereVertragsbedingungenTeilII).openStream())) {

                    Map<String, Object> fieldsForReport = new HashMap<>();

                    // The code fields hold the project name in each language, then the project
                    // code on a new line when one is set; a project without a name gives '\n'
                    // followed by the code.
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
                        codeDE += "\n" + kodex;
                        codeIT += "\n" + kodex;
                    }

                    fieldsForReport.put("myAVA_Code_DE", codeDE);
                    fieldsForReport.put("myAVA_Code_IT", codeIT);

                    // Groups are built from all positions merged by SOA only.
                    List<LeistungsverzeichnisGruppe> lbsSOA = LeistungPositionUtil.getLeistungsbeschreibungenSOA(LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.MERGE_BASED_ON_SOA_ONLY), projectCache, mergeSOAsWithDots);

                    Map<String, BigDecimal> lv2Anteil = LohnkostenanteilUtil.getLohnkostenanteil(proj, mergeSOAsWithDots);

                    // The total is rounded to cents before both the digit form and the spelled-out
                    // forms are made from it.
                    BigDecimal betrag = LeistungPositionUtil.getGesamtsummeGruppen(lbsSOA);
                    betrag = BigDecimalUtil.round2(betrag);
                    fieldsForReport.put("myAVA_Betrag", NumberToFormat.format2(betrag));

                    // ICU spell-out rules for German and Italian turn the amount into words; any
                    // soft hyphen (U+00AD) in the result is replaced by a space.
                    RuleBasedNumberFormat rbnfDE = new RuleBasedNumberFormat(Locale.GERMAN, RuleBasedNumberFormat.SPELLOUT);
                    RuleBasedNumberFormat rbnfIT = new RuleBasedNumberFormat(Locale.ITALIAN, RuleBasedNumberFormat.SPELLOUT);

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

                    // Each group adds one entry to every column list, so the lists keep equal
                    // length and line i of each joined field belongs to the same group.
                    for (LeistungsverzeichnisGruppe lv : lbsSOA) {

                        if (lv.getNr() != null) {
                            nr.add(String.valueOf(lv.getNr()));
                        } else {
                            nr.add("");
                        }

                        // The description is German, ' / ', Italian; the separator appears only
                        // when both exist and the German one is not blank.
                        String besch = "";
                        if (lv.getBeschreibungDe() != null) {
                            besch = lv.getBeschreibungDe();
                        }
                        if (lv.getBeschreibungIt() != null) {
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

                        // Pauschal and auf Mass prices both count towards the tender sum and
                        // towards their own subtotal; missing values print as blank entries.
                        if (lv.getPauschalPreis() != null) {
                            pauschal.add(NumberToFormat.format2(lv.getPauschalPreis()));
                            summeAusschreibung = summeAusschreibung.add(lv.getPauschalPreis());
                            summeTeilbetragP = summeTeilbetragP.add(lv.getPauschalPreis());
                        } else {
                            pauschal.add("");
                        }

                        if (lv.getAufMassPreis() != null) {
                            aufMass.add(NumberToFormat.format2(lv.getAufMassPreis()));
                            summeAusschreibung = summeAusschreibung.add(lv.getAufMassPreis());
                            summeTeilbetragM = summeTeilbetragM.add(lv.getAufMassPreis());
                        } else {
                            aufMass.add("");
                        }

                        // The labour share is looked up by the group's SOA name; a group without
                        // an entry prints blank and adds nothing.
                        BigDecimal bdArbeitAnteil = lv2Anteil.get(soaX);
                        if (bdArbeitAnteil != null) {
                            arbeit.add(NumberToFormat.format2(bdArbeitAnteil));
                            summeTeilbetragArbeit = summeTeilbetragArbeit.add(bdArbeitAnteil);
                        } else {
                            arbeit.add("");
                        }

                        if (lv.getSicherheitsPreis() != null) {
                            sicherheit.add(NumberToFormat.format2(lv.getSicherheitsPreis()));
                            summeSicherheit = summeSicherheit.add(lv.getSicherheitsPreis());
                        } else {
                            sicherheit.add("");
                        }

                        if (lv.getGesamtPreis() != null) {
                            summeLine = summeLine.add(lv.getGesamtPreis());
                        }
                        summeTeilbetrag = summeTeilbetrag.add(summeLine);
                        // BigDecimal.equals also compares scale, so only a line that received no
                        // total at all (still BigDecimal.ZERO) prints blank; a total of 0.00 is
                        // printed as a number.
                        if (summeLine.equals(BigDecimal.ZERO)) {
                            summe.add("");
                        } else {
                            summe.add(NumberToFormat.format2(summeLine));
                        }

                        // Wraps the group description into 14-character lines and pads every other
                        // column with empty entries, so a long description does not shift the
                        // following groups' values.
                        splitIfTooLong(gruppe, 14, List.of(nr, soa, pauschal, arbeit, aufMass, sicherheit, summe));
                    }

                    // Grand total = tender sum (Pauschal + auf Mass) + security; summeTeilbetrag
                    // instead sums the groups' GesamtPreis values.
                    BigDecimal summeGesamt = summeAusschreibung.add(summeSicherheit);

                    fieldsForReport.put("myAVA_Leistung_Nr", String.join("\n", nr));
                    fieldsForReport.put("myAVA_Leistung_Gruppe", String.join("\n", gruppe));
                    fieldsForReport.put("myAVA_Leistung_SOA", String.join("\n", soa));
                    fieldsForReport.put("myAVA_Leistung_Pauschal", String.join("\n", pauschal));
                    fieldsForReport.put("myAVA_Leistung_AufMass", String.join("\n", aufMass));
                    fieldsForReport.put("myAVA_Leistung_Arbeit", String.join("\n", arbeit));
                    fieldsForReport.put("myAVA_Leistung_Sicherheit", String.join("\n", sicherheit));
                    fieldsForReport.put("myAVA_Leistung_Summe", String.join("\n", summe));

                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag", NumberToFormat.format2(summeTeilbetrag));
                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag_P", NumberToFormat.format2(summeTeilbetragP));
                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag_M", NumberToFormat.format2(summeTeilbetragM));
                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag_Arbeit", NumberToFormat.format2(summeTeilbetragArbeit));

                    fieldsForReport.put("myAVA_Ausschreibungssumme", NumberToFormat.format2(summeAusschreibung));
                    fieldsForReport.put("myAVA_KostenSicherheit", NumberToFormat.format2(summeSicherheit));
                    fieldsForReport.put("myAVA_Gesamtbetrag", NumberToFormat.format2(summeGesamt));

                    //<editor-fold defaultstate="collapsed" desc="TOL (IT)">
                    List<String> tolNr = new ArrayList<>();
                    List<String> tolBeschreibung = new ArrayList<>();
                    List<String> tolKosten = new ArrayList<>();
                    List<String> tolProzente = new ArrayList<>();

                    // Index expression: one 'name x percentage' term per TOL group joined by ' +
                    // ', so two groups give 'A x p1 + B x p2'.
                    List<String> tolIndices = new ArrayList<>();

                    // Without a TOL group every TOL field is an empty string.
                    Gruppe gruppeTOL = TOLUtil.getGruppeTOL(projectCache.getProject());
                    if (gruppeTOL != null) {

                        List<LeistungsverzeichnisGruppe> lbsTOL = LeistungPositionUtil.getLeistungsbeschreibungenSortedAndNamesFixed(projectCache.getLeistungenAllSorted(), gruppeTOL, projectCache);

                        // Called before the percentage properties are read in the loop below.
                        LeistungPositionUtil.updateSumPercentages(lbsTOL, false);

                        for (LeistungsverzeichnisGruppe lvg : lbsTOL) {

                            String tolName = lvg.getName();
                            // Unnamed groups appear as 'TOL.??' both in the list and in the index
                            // expression.
                            if (tolName == null || tolName.trim().isEmpty()) {
                                tolName = "TOL.??";
                            }
                            tolNr.add(tolName);

                            tolBeschreibung.add(StringUtil.replaceAnyLineBreak(lvg.getBeschreibungIt()));

                            BigDecimal bdKosten = lvg.gesamtPreisProperty().get();
                            String sBetrag = bdKosten == null ? "" : NumberToFormat.format2(bdKosten) + " €";
                            tolKosten.add(sBetrag);
                            BigDecimal bdProzente = lvg.gesamtPreisProzentProperty().get();
                            String sProzente = bdProzente == null ? "" : NumberToFormat.format2(bdProzente) + " " + "%";
                            tolProzente.add(sProzente);

                            // Italian descriptions wrap at 30 characters, with blank entries added
                            // to the number, cost and percentage columns.
                            splitIfTooLong(tolBeschreibung, 30, List.of(tolNr, tolKosten, tolProzente));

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
                    // A missing description becomes an empty string, so the placeholder is still
                    // given a value.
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

                    // Vertragsbedingungen values by key: the Art19 values and the Art28 amount are
                    // formatted with two decimals, the Art20 to Art23 values printed as plain
                    // numbers; missing values print empty.
                    BigDecimal bd = VertragsbedingungenUtil.getDecimal(vb, "Art19_Abs2");
                    fieldsForReport.put("myAVA_Art19_Abs2", toNumberString(bd));

                    BigDecimal bd1 = VertragsbedingungenUtil.getDecimal(vb, "Art19_Abs9a");
                    String s;
                    // A missing Art19_Abs9a value prints the bilingual text 'Vertragspreis /
                    // importo contrattuale' instead of an amount; otherwise 'Euro ' followed by
                    // the formatted value.
                    if (bd1 == null) {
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

                    // Planner name and the ProjektantOrtAm text in both languages come from the
                    // Projektant contact.
                    fieldsForReport.put("myAVA_Planer", ContactUtil.getName(proj, "Projektant"));
                    fieldsForReport.put("myAVA_Ort_Am_DE", ContactUtil.getProjektantOrtAm(proj, "de"));
                    fieldsForReport.put("myAVA_Ort_Am_IT", ContactUtil.getProjektantOrtAm(proj, "it"));

                    // Placeholders are replaced in body paragraphs first, then in tables, with the
                    // same map.
                    textReplacer.iterateThroughParagraphs(document, fieldsForReport);
                    textReplacer.iterateThroughTables(document, fieldsForReport);

                    // The temporary output is not marked for deletion, so it outlives the session.
                    createAndOpenWordTempFile(document, "BesondereVertragsbedingungenTeilII", false);
                }
                return null;
            }

            @Override
            protected void failed() {
                LOGGER.warning("createBesondereVertragsbedingungenTeilII() failed with " + getException());
                DialogUtil.showAlertDialog(getException(), owner);
            }

        };

        // Daemon thread so a running export does not keep the JVM alive; errors surface through
        // failed() on the JavaFX thread.
        Thread th = new Thread(task);
        th.setDaemon(true);
        th.start();

    }

    /**
     * Wraps the last entry of groupOfInterest into chunks of maxLength characters, each chunk a
     * separate entry, and appends one empty string to every other list per extra chunk. Example
     * with maxLength 14 and a 29-character entry: chunks of 14, 14 and 1 characters and two blanks
     * per other list. The list must not be empty; a null last entry is left alone.
     */
    static void splitIfTooLong(List<String> groupOfInterest, int maxLength, List<List<String>> listOfOthers) {

        int index = groupOfInterest.size() - 1;
        String lastGruppe = groupOfInterest.get(index);

        // index always points at the newest chunk, which is also the last element, so the next
        // pass splits that one.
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
     * Task that carries its target file; createDokument sets it before starting the thread.
     */
    public static abstract class FileOperationTask<V> extends Task<V> {

        protected File file;

        public void setFile(File file) {
            this.file = file;
        }
    }

    /**
     * Date of a document from its DATUM info value, or null when none is stored.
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
     * Types whose bundled templates are workbooks; it chooses the file chooser filter in
     * createDokument and must list the same types that load a workbook in createDokument0, or the
     * save dialog offers the wrong file type.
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
     * Suggested file name: the document date in ISO form and a space, then the type name, e.g.
     * '<yyyy-MM-dd> P_1'; without a date just 'P_1'.
     */
    static String getDokumentFilePrefix(Dokument dokument, DokumentUtil.DokumentTyp dokumentTyp) {
        LocalDate ldDatum = getDokumentLocalDate(dokument);
        String sFileDatePrefix = "";
        if (ldDatum != null) {
            sFileDatePrefix = ldDatum + " ";
        }
        return sFileDatePrefix + dokumentTyp.toString();
    }

    /**
     * Fills one document from project data and writes it to file. First all values are computed
     * (dates, contract, progress, price protocol, deadline day counts, contacts), then the
     * template is loaded from fileUser or the bundled form for dokumentTyp and lang, then
     * placeholders (.docx) or fixed cells (workbooks) are filled unless template is true, and the
     * file is written. Types without template show an information dialog and write nothing.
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
        // At most one of the two is set once a template is loaded; the finally block closes the
        // .docx on every path.
        XWPFDocument xwpfDocument = null;
        XSSFWorkbook excel = null;
        try {
            final Information info = projectCache.getInformation();
            final Project.Abrechnung abrechnung = projectCache.getAbrechnung();

            final MyBigDecimalStringConverter lbdsc = new MyBigDecimalStringConverter("", 2);
            String sDatum = "";
            if (ldDatum != null) {
                sDatum = ldDatum.format(TimeUtil.formatter);
            }
            String sDatumAnfrage = "";
            // Optional request date stored with the document; empty when absent.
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
            // Main contract amount: with manual override the stored amount, which excludes
            // security, plus the offer's security; otherwise AbrechnungUtil's sum, which already
            // includes it. A manual override without stored amount leaves the value null and its
            // cell unwritten.
            final Boolean manuell = InfosUtil.getBoolean(abrechnung, "HauptvertragBetragManuellAnpassen");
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
            // BF_INDEX is zero-based and ignored unless it names an existing Baufortschritt; the
            // number shown is then index + 1, so index 2 prints '3'.
            if (bfIndex != null && bfIndex.intValue() >= 0 && bfIndex.intValue() < abrechnung.getBaufortschritt().size()) {
                baufortschritt = abrechnung.getBaufortschritt().get(bfIndex.intValue());
                boolean summingUp = false;
                // Non-cumulative sums of this progress step; its net amount then gets
                // BaufortschrittUtil.getZusatzAbschlag of its ZusatzAbzug entries added.
                BaufortschrittUtil.BaufortschrittSummen bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, baufortschritt, summingUp);
                if (baufortschritt.getAbschluss() != null) {
                    LocalDate ld = TimeUtil.toLocalDate(baufortschritt.getAbschluss());
                    sBFDatum = ld.format(TimeUtil.formatter);
                }
                sBFNr = String.valueOf(bfIndex.intValue() + 1);
                bdBFBetrag = bfs.netto;
                bdBFSicherheit = bfs.sicherheit;
                if (bdBFBetrag != null) {
                    BigDecimal bdZA = BaufortschrittUtil.getZusatzAbschlag(bfs.netto, baufortschritt.getZusatzAbzug());
                    bdBFBetrag = bdBFBetrag.add(bdZA);
                }
                // Both a cumulative and a non-cumulative summary are kept; the workbook branch
                // uses their difference to show the earlier steps' share.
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
            // A valid NEUPREIS_PROTOKOLL_INDEX selects a NeupreisProtokoll whose codes and prices
            // become two aligned multi-line fields: each code line holds the id plus its short
            // text, each price line the unit price including delta, the unit and, for
            // non-Sicherheit positions outside EINHEITSPREIS tenders,
            // AbrechnungUtil.getAbschlagOhneSicherheit as a percentage at the project's precision.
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
                final List<LeistungPosition> lps = projectCache.getLeistungenAllSortedAbrechnung();
                final Map<String, LeistungPosition> flatLeistungen = new HashMap<>();
                // Leaves are indexed by composed id so protocol ids can be looked up directly; an
                // id without a leaf prints the bare id and '??' as price.
                LeistungPositionUtil.addFlattenLeafNodes(null, lps, flatLeistungen);
                final ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(info);
                final boolean sortNumeric = ProjectUtil.isKodexSortingNumeric(projectCache.getInformation());
                // Sorts the protocol's own list in place, so the stored order of
                // getNeupreisComposedIDs changes too; numeric or text order follows the project's
                // code-sorting setting.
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
                        if (lp.getTyp() != LeistungTyp.SICHERHEIT && info.getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                            suffix = switch (aufAbschlagPrecision) {
                                case PRECISION_2 -> NumberToFormat.format2(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(), as)) + " %";
                                case PRECISION_4 -> NumberToFormat.format4(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(), as)) + " %";
                                case PRECISION_8 -> NumberToFormat.format8(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(), as)) + " %";
                            };
                        }
                    }
                    // Code lines wrap every 40 characters and the price field gets as many extra
                    // blank lines, keeping both fields row-aligned: a 95-character line breaks
                    // before characters 40 and 80, so linesExtra is 2.
                    int linesExtra = 0;
                    for (int charIndex = 0; charIndex < kodexLine.length(); charIndex++) {
                        if (charIndex > 0 && charIndex % 40 == 0) {
                            sNeupreisProtokollKodexe.append("\n");
                            linesExtra++;
                        }
                        sNeupreisProtokollKodexe.append(kodexLine.charAt(charIndex));
                    }
                    sNeupreisProtokollKodexe.append("\n");
                    if (bd == null) {
                        sNeupreisProtokollPreise.append("?? \u20AC ").append(einheit).append("   ").append(suffix).append("\n");
                    } else {
                        sNeupreisProtokollPreise.append(NumberToFormat.format2(bd)).append(" \u20AC ").append(einheit).append("   ").append(suffix).append("\n");
                    }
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

            // Completion date = handover date plus the contractual days, both read from the
            // project; empty when either is missing.
            String sTageFertigstellungsfrist = "";
            Integer arbeitstageFrist = DokumentUtil.getArbeitstage(projectCache.getProject());
            LocalDate ab = DokumentUtil.getUebergabeArbeiten(projectCache.getProject());
            if (arbeitstageFrist != null && ab != null) {
                LocalDate fertigstellung = ab.plusDays(arbeitstageFrist);
                sTageFertigstellungsfrist = fertigstellung.format(TimeUtil.formatter);
            }

            String sTageFristverlaengerung = "";
            // For F_1 and B29 documents the extension days are the document's own value; for every
            // other type the list from DokumentUtil.getTageFristverlaengerung is summed and shown
            // with its calculation, e.g. 10 and 5 days give '15 (' plus getCalculation's text plus
            // ')'.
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
            // Same split for additional days: the listed types (F_1, B29, Z_1 to Z_6, B20, B21)
            // use their own Zusatz value, every other type the summed list with its calculation.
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

            // Total suspended days are full plus partial suspensions; unlike the two fields above,
            // which stay empty for empty lists, this one is always set.
            List<Integer> isGanz = DokumentUtil.getTageEingestellt(projectCache.getProject(), dokument);
            List<Integer> isTeil = DokumentUtil.getTageTeilEingestellt(projectCache.getProject(), dokument);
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
            // Finds this document in the Abrechnung list by identity, then walks backwards to the
            // nearest earlier document of a P_7, B18, P_1, A13, Z_1, F_1 or B29 type and uses its
            // date. A document not held in that list, or without such a predecessor, leaves the
            // field empty; a predecessor without date also ends the search with an empty field.
            for (int dokIndex = 0; dokIndex < abrechnung.getDokument().size(); dokIndex++) {
                final Dokument dok = abrechnung.getDokument().get(dokIndex);
                if (dok == dokument) {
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
            // Same backward search for the nearest earlier P_5, B15 or B16 document, giving
            // myAVA_Einstellung_Protokoll_vom.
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

            // A user-supplied template takes precedence over the bundled one; names ending in
            // .xlsx or .xls are read as workbooks, anything else as .docx.
            if (fileUser != null) {
                final String fileUserName = fileUser.getName().toLowerCase();
                if (fileUserName.endsWith(".xlsx") || fileUserName.endsWith(".xls")) {
                    excel = ExcelUtil.readExcel(new FileInputStream(fileUser));
                } else {
                    xwpfDocument = new XWPFDocument(new FileInputStream(fileUser));
                }
            } else {
                // Chooses the bundled template by type; for two-language forms lang "it" picks the
                // Italian file and every other value the German one.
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
                        // For P_1 and A13 documents the deadline field is Art20_Abs1 followed by '
                        // giorni' or ' Tage', and the two Bauleiter remark texts come from the
                        // document's own values.
                        if (dokument != null) {
                            final Information.Vertragsbedingungen vb = ProjectUtil.getVertragsbedingungen(projectCache.getProject());
                            BigDecimal bd = VertragsbedingungenUtil.getDecimal(vb, "Art20_Abs1");
                            if (bd != null) {
                                sFristFertigstellung = bd.toPlainString();
                                if ("it".equals(lang)) {
                                    sFristFertigstellung += " giorni";
                                } else {
                                    sFristFertigstellung += " Tage";
                                }
                            }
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
                    default: {
                        // Types without a template show a notice on the JavaFX thread; nothing is
                        // loaded, so the method returns below without creating the file.
                        Platform.runLater(() -> DialogUtil.showInformationDialog("Dokument", "Dokumentendruck noch nicht verfügbar", dokumentTyp.toString(), null));
                        break;
                    }
                }
            }
            if (xwpfDocument == null && excel == null) {
                return;
            }
            // Values shared by all templates: names come in the requested language, contacts are
            // found by their relation names.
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
            // The first project contact of the Abrechnung is used as contractor; without contacts
            // every contractor field is an empty string. When that contact links a further project
            // contact, it supplies the Gesvertreter name with PEC, birth data, town and street.
            if (!abrechnung.getProjectContact().isEmpty()) {
                final ProjectContact pcAuftragnehmer = abrechnung.getProjectContact().getFirst();
                final Contact cAuftragnehmer = pcAuftragnehmer.getContact();
                sAuftragnehmer = ContactUtil.getName(cAuftragnehmer, lang);
                sAuftragnehmerPEC = cAuftragnehmer.getPecEmail() == null ? "" : cAuftragnehmer.getPecEmail();
                sAuftragnehmerSitz = ContactUtil.getSitz(cAuftragnehmer, lang);
                sAuftragnehmerMwstr = cAuftragnehmer.getTaxNumberCompany() == null ? "" : cAuftragnehmer.getTaxNumberCompany();
                sAuftragnehmerSteuernummer = cAuftragnehmer.getTaxNumber() == null ? "" : cAuftragnehmer.getTaxNumber();
                sAuftragnehmerINPS = cAuftragnehmer.getInps() == null ? "" : cAuftragnehmer.getInps();
                sAuftragnehmerINAIL = cAuftragnehmer.getInail() == null ? "" : cAuftragnehmer.getInail();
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
            // Contract sum and security as formatted text for placeholders; the raw sum is also
            // written as a number into the B10 and U_1 workbooks.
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
                // With template true the bundled form is saved without any placeholder replaced.
                if (!template) {
                    // Every key gets a string, empty when the value is unknown.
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
                    fieldsForReport.put("myAVA_BF_Betrag", bdBFBetrag == null ? "" : NumberToFormat.format2(bdBFBetrag));
                    fieldsForReport.put("myAVA_BF_Sicherheit", bdBFSicherheit == null ? "" : NumberToFormat.format2(bdBFSicherheit));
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
                    textReplacer.iterateThroughParagraphs(xwpfDocument, fieldsForReport);
                    textReplacer.iterateThroughTables(xwpfDocument, fieldsForReport);
                }
                // createWordFile writes the document to file and closes it.
                createWordFile(xwpfDocument, file);
            } else if (excel != null) {
                if (!template) {
                    // Workbook templates are filled at fixed zero-based cells matching the bundled
                    // layouts; a user-supplied workbook receives the values at the same positions.
                    switch (dokumentTyp) {
                        case B_1:
                        case B_7_2020_07:
                        case B13_B7_2021_03:
                        case B13_VEROEFF_AB_2022_02_01: {
                            final XSSFSheet sheetFirst = excel.getSheetAt(0);
                            // First sheet header in column 2: date at row 3, sAuftraggeber,
                            // sBauvorhaben, sArbeiten and sKodex at rows 6 to 9, the four
                            // contractor values at rows 12 to 15; the bare row++ steps skip
                            // template rows.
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
                            // Contract row 25: date in column 2, number in column 4; when an
                            // amount exists it goes to column 6 and the security follows one row
                            // lower in column 4.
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
                            // The template formula at row 39 column 6 is always removed; a
                            // Vorschuss is written only when the Abrechnung has one and its total
                            // is non-zero, with the first entry's date in column 2 and description
                            // in column 0. Row 40 column 0 is always cleared.
                            sheetFirst.getRow(row).getCell(6).setCellFormula(null);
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
                            sheetFirst.getRow(row + 1).getCell(0).setCellValue("");
                            if (bfszSumUp != null) {
                                if (bfszSumUp.listVorangegangeZBs != null) {
                                    // Earlier payment amounts from the cumulative summary fill
                                    // column 6 from row 42 downwards, one per row; each of those
                                    // rows must exist in the template.
                                    int rowStart = 42;
                                    for (BigDecimal bdEZ : bfszSumUp.listVorangegangeZBs) {
                                        sheetFirst.getRow(rowStart).getCell(6).setCellValue(bdEZ.doubleValue());
                                        rowStart++;
                                    }
                                }
                                // Cumulative net amount of this progress step at row 62 column 6.
                                if (bfszSumUp.bfs != null && bfszSumUp.bfs.netto != null) {
                                    sheetFirst.getRow(62).getCell(6).setCellValue(bfszSumUp.bfs.netto.doubleValue());
                                }
                            }
                            if (bfszNotSumUp != null && bfszNotSumUp.bfs != null && bfszNotSumUp.bfs.netto != null) {
                                // Row 66: this step's own net amount in column 4 and, in column 2,
                                // cumulative minus own, i.e. what earlier steps contributed;
                                // cumulative 50000 and own 12000 give 38000.
                                sheetFirst.getRow(66).getCell(4).setCellValue(bfszNotSumUp.bfs.netto.doubleValue());
                                if (bfszSumUp != null & bfszSumUp.bfs != null && bfszSumUp.bfs.netto != null) {
                                    sheetFirst.getRow(66).getCell(2).setCellValue(bfszSumUp.bfs.netto.subtract(bfszNotSumUp.bfs.netto).doubleValue());
                                }
                            }
                            // Garantierueckbehalt expressions start at '0' and collect ' + value'
                            // terms per progress step up to the current one: earlier steps go to
                            // the 'previous' formula, the current step to its own. When a step has
                            // several such entries the last one counts.
                            StringBuilder sGarantierueckbehaltVorherige = new StringBuilder("0");
                            String sGarantierueckbehaltAktuell = "0";
                            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                                BigDecimal bd = null;
                                for (ZusatzAbzug za : bf.getZusatzAbzug()) {
                                    if (AbrechnungUtil.isGarantierueckbehalt(za)) {
                                        BaufortschrittUtil.BaufortschrittSummen bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, bf, false);
                                        // Values are negated before they are appended, and
                                        // toPlainString keeps them free of exponent notation
                                        // inside the formula.
                                        bd = BaufortschrittUtil.getZusatzAbschlagValue(bfs.netto, za);
                                        if (bd != null) {
                                            bd = bd.negate();
                                        }
                                    }
                                }
                                // The loop ends at the current step; without a current step every
                                // step counts as previous and the current expression stays '0'.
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
                            // Written as formulas in row 71: column 2 for earlier steps and column
                            // 4 for the current one, e.g. '0 + 120.50 + 98.00'.
                            sheetFirst.getRow(71).getCell(2).setCellFormula(sGarantierueckbehaltVorherige.toString());
                            sheetFirst.getRow(71).getCell(4).setCellFormula(sGarantierueckbehaltAktuell);
                            // Vorschuss shares: steps before the current one are summed into row
                            // 73 column 2, the current step's share goes to column 4; without a
                            // current step both are written as 0.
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
                                sheetFirst.getRow(73).getCell(4).setCellValue(vorschussAnteilThis.doubleValue());
                                sheetFirst.getRow(73).getCell(2).setCellValue(vorschussAnteilVorher.doubleValue());
                            }
                            // Fixed print settings for the per-company Abrechnung used below:
                            // German and Italian, with totals, unit prices and measurement
                            // details, non-cumulative, and percentages on total quantity for
                            // Pauschal positions.
                            final PrintManager.PrintOptions printOptions = null;
                            boolean withMassbuchInfo = false;
                            boolean abriss = false;
                            boolean endstand = false;
                            final Preisrevision preisrevision = null;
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
                            final List<LeistungTyp> prozentAnGesamtmasse = List.of(LeistungTyp.PAUSCHAL);
                            final Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(), printOptions, printLanguage1, printLanguage2);
                            final AusschreibungTyp ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
                            // Main companies from row 88 downwards, one row each, skipping
                            // contacts with relation 'Subunternehmer'; contactIndex stays the
                            // position in the full contact list, which Regieliste entries refer
                            // to.
                            int rowStart = 88;
                            for (int contactIndex = 0; contactIndex < abrechnung.getProjectContact().size(); contactIndex++) {
                                final ProjectContact pc = abrechnung.getProjectContact().get(contactIndex);
                                if ("Subunternehmer".equals(pc.getRelation())) {
                                    continue;
                                }
                                final AbstractPaneLayoutController.ProjectContactWert pcw = new AbstractPaneLayoutController.ProjectContactWert(pc, contactIndex);
                                final PrintManager.PrintOptions printOptionsU1 = new PrintManager.PrintOptions();
                                printOptionsU1.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty(pcw));
                                boolean summingUp = false;
                                // The Abrechnung filtered to this company for the current step;
                                // its total is the base amount.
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
                                    // For AUF_ABGEBOT tenders the Auf/Abschlag computed from the
                                    // filtered type totals and the step's percentage is added;
                                    // without a non-cumulative summary the base becomes zero.
                                    if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {  // Aufabgebot
                                        final BigDecimal nachMass = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.NACH_MASS);
                                        final BigDecimal pauschal = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.PAUSCHAL);
                                        final BigDecimal sicherheit = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.SICHERHEIT);
                                        final BigDecimal regielisten = RegielisteUtil.getBetrag(baufortschritt, abrechnung, projectCache);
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
                                    // Regieliste amounts of the current step are added for this
                                    // company; a list without company belongs to contact index 0.
                                    for (String rlId : baufortschritt.getRegielisteIDs()) {
                                        for (Regieliste rl : abrechnung.getRegieliste()) {
                                            if (rlId.equals(rl.getId())) {
                                                if ((rl.getUnternehmen() == null && contactIndex == 0)
                                                        || (rl.getUnternehmen() != null && contactIndex == rl.getUnternehmen().intValue())) {
                                                    final BigDecimal bdRL = RegielisteUtil.getBetrag(rl, projectCache);
                                                    bd = bd.add(bdRL);
                                                }
                                            }
                                        }
                                    }
                                    // The guarantee rate 0.005 applies only when the current step
                                    // has a Garantierueckbehalt: with none its expression is just
                                    // '0', evaluates to zero and the rate becomes 0.0.
                                    String m = "0.005";
                                    final BigDecimal bdG = ExpressionUtil.eval(sGarantierueckbehaltAktuell);
                                    if (bdG != null && BigDecimal.ZERO.compareTo(bdG) == 0) {
                                        m = "0.0";
                                    }
                                    // Example: a base of 10000.0 at rate 0.005 gives 50, and the
                                    // cell formula becomes 10000.0 minus that value minus E74, E74
                                    // being zero-based row 73 column 4, where the current step's
                                    // Vorschuss share was written.
                                    BigDecimal bdGarantie = ExpressionUtil.eval(bd.doubleValue() + " * " + m);
                                    if (bdGarantie == null) {
                                        bdGarantie = BigDecimal.ZERO;
                                    } else {
                                        bdGarantie = BigDecimalUtil.round2(bdGarantie);
                                    }
                                    sheetFirst.getRow(rowStart).getCell(6).setCellFormula(bd.doubleValue() + " - " + bdGarantie.toPlainString() + " - E74");
                                } else {
                                    // Without a current step or base amount the company row shows
                                    // 0.
                                    sheetFirst.getRow(rowStart).getCell(6).setCellValue(0.0d);
                                }
                                rowStart++;
                            }
                            final XSSFSheet sheetSecond = excel.getSheetAt(1);
                            // Second sheet header in column 2: date at row 5, then sAuftraggeber,
                            // sBauvorhaben, the Bauleitung, RUP, Technisches Amt and TU contacts,
                            // sArbeiten and sKodex at rows 7 to 14, and the contractor block at
                            // rows 17 to 21.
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
                            // Subcontractor rows start at row 40; only contacts with relation
                            // 'Subunternehmer' are listed, in contact-list order.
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
                                    // The previous step is BF_INDEX − 1 when that index exists;
                                    // its cumulative total for this company goes to column 7.
                                    BigInteger bfIndexPrevious = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.BF_INDEX.name());
                                    if (bfIndexPrevious != null) {
                                        bfIndexPrevious = bfIndexPrevious.subtract(BigInteger.ONE);
                                        if (bfIndexPrevious.intValue() >= 0 && bfIndexPrevious.intValue() < abrechnung.getBaufortschritt().size()) {
                                            baufortschrittBefore = abrechnung.getBaufortschritt().get(bfIndexPrevious.intValue());
                                        }
                                    }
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
                                    // An empty name falls back to the other language; a null lang
                                    // is treated like "it" and falls back to German.
                                    if (uname == null || uname.trim().isEmpty()) {
                                        final String olang = (lang == null || lang.equals("it")) ? "de" : "it";
                                        uname = ContactUtil.getName(uc, olang);
                                    }
                                    ExcelUtil.setStringValue(uname, sheetSecond, rowStart1, 0);
                                    ExcelUtil.setStringValue(uc.getTaxNumberCompany(), sheetSecond, rowStart1, 1);
                                    ExcelUtil.setStringValue(ContactUtil.getSitz(uc, lang), sheetSecond, rowStart1, 2);
                                    ExcelUtil.setStringValue(uc.getPecEmail(), sheetSecond, rowStart1, 3);
                                    // Performed amount = this company's total for the step plus
                                    // its Regieliste amounts; written to column 10 only when at
                                    // least one of them exists.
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
                            // Subcontracting rows start at row 14; processWeitervergabe inserts
                            // further rows below as it goes.
                            int row = 14;
                            final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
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
                            // The position list built for the first sheet is reused on the second;
                            // it stays empty when UNTERNEHMER_INDEX names no valid contact.
                            String sPositions = "";
                            final XSSFSheet sheetFirst = excel.getSheetAt(0);
                            int row = 3;
                            // getCell creates missing rows and cells, so these writes also work on
                            // empty template areas, unlike the getRow().getCell() chains of the
                            // B_1 branch.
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
                            // Row 15 holds the contract number (column 2) and date (column 3); the
                            // contract sum follows on row 16 when known.
                            getCell(sheetFirst, row, 2).setCellValue(sVertragNr);
                            getCell(sheetFirst, row++, 3).setCellValue(sVertragDatum);
                            if (bdVertragSumme != null) {
                                getCell(sheetFirst, row++, 2).setCellValue(bdVertragSumme.doubleValue());
                            }
                            // UNTERNEHMER_INDEX is zero-based into the Abrechnung contacts; an
                            // invalid value skips the whole subcontractor block.
                            BigInteger unternehmerIndexFirst = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.UNTERNEHMER_INDEX.name());
                            if (unternehmerIndexFirst != null && unternehmerIndexFirst.intValue() >= 0 && unternehmerIndexFirst.intValue() < abrechnung.getProjectContact().size()) {
                                final ProjectContact pc = abrechnung.getProjectContact().get(unternehmerIndexFirst.intValue());
                                final Contact contact = pc.getContact();
                                if (contact != null) {
                                    // B10_2021_07 starts the block at row 36, B10_2023_07 at row
                                    // 32; nine rows follow: name, seat, VAT number, tax number,
                                    // INPS, INAIL, Bauarbeiterkasse number, phone and PEC.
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
                                        // The phone number is read from the contact's infos under
                                        // the key 'telefonnummer'; without infos the cell gets an
                                        // empty string.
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
                                    // Codes the subcontractor has amounts for, joined with ', ',
                                    // e.g. '1.2, 1.5, 3.1'; only B10_2021_07 also writes them on
                                    // the first sheet, at row 48.
                                    sPositions = String.join(", ", positions);
                                    if (DokumentUtil.DokumentTyp.B10_2021_07 == dokumentTyp) {
                                        row = 48;
                                        getCell(sheetFirst, row++, 2).setCellValue(sPositions);
                                    }
                                }
                            }
                            // The second sheet repeats the header from row 4 (contract number and
                            // date at row 16, sum at row 17), the subcontractor block from row 20
                            // and the position list at row 32.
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
                            // U_1 fills only its first sheet: date at row 7, project data at rows
                            // 9 to 12, contractor at 14 to 17, contract number and date at row 19
                            // and the sum at row 20.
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
                        default:
                            break;
                    }
                }
                // createExcelFile evaluates all formulas, writes the workbook to file and closes
                // it.
                createExcelFile(excel, file);
            }
            if (excel != null) {
                try {
                    excel.close();
                } catch (Exception e) {
                    // nop
                }
            }
        } finally {
            if (xwpfDocument != null) {
                xwpfDocument.close();
            }
        }
    }

    /**
     * Writes one row per subcontractor amount of every leaf, recursively and in list order. For
     * each non-null amount a row is inserted below the current one, the current row is copied into
     * it as the next template, and the current row is filled: code, short plus long text, unit,
     * position quantity, unit price, quantity of the Weitervergabe, subcontractor amount and
     * company name. The shared row counter advances by one per written row.
     */
    private static void processWeitervergabe(XSSFSheet sheet, IntegerProperty row,
                                             ProjectCache projectCache, String lang, String parent,
                                             List<LeistungPosition> leistungen, List<MassbuchPosition> massbuch,
                                             Map<String, BigDecimal> einheitspreiseForNeupreise, Angebot angebot) {
        for (LeistungPosition lp : leistungen) {
            String idComposed = (parent == null) ? lp.getId() : parent + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                // item is not a sub-group but a "real" Leistungsposition
                AusschreibungTyp ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
                // Unit price from the offer; a unit price recorded for a Neupreis with this
                // composed id replaces it.
                BigDecimal bdAngebot = PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, lp, idComposed);
                if (lp.getLeistung().isEmpty()) {
                    // insert EP from Neupreis
                    if ((einheitspreiseForNeupreise != null) && einheitspreiseForNeupreise.containsKey(idComposed)) {
                        bdAngebot = einheitspreiseForNeupreise.get(idComposed);
                    }
                }

                // In AUF_ABGEBOT tenders non-Sicherheit prices are multiplied by 1 +
                // getPercentage(deltaOhneSicherheit) through multiply2; without a delta the price
                // is used unchanged.
                if ((bdAngebot != null) && (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) &&
                        (lp.getTyp() != LeistungTyp.SICHERHEIT)) {
                    // adjust einheitspreis with factor (1 + deltaohnesicherheit)
                    AngebotUtil.AngebotSummary angebotSummary = AngebotUtil.getAngebotSummary(projectCache, angebot);
                    if (angebotSummary.deltaOhneSicherheit != null) {
                        BigDecimal multiplicator = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(angebotSummary.deltaOhneSicherheit));
                        bdAngebot = BigDecimalUtil.multiply2(bdAngebot, multiplicator);
                    }
                }

                // Quantity of the position itself, shown next to each subcontracted quantity.
                BigDecimal bdMasse = MassenUtil.getMasse(lp.getMasse(), projectCache);

                // find Massbuchposition for Leistungsposition
                MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(massbuch, idComposed, lp.isNeupreis(),
                        lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());

                // iterate over Weitervergabe
                for (int i = 0; i < mbp.getWeitervergabe().size(); i++) {
                    // Each Weitervergabe holds its own quantity and a list of amounts indexed by
                    // company; the list position is the index into the Abrechnung's project
                    // contacts.
                    Weitervergabe w = mbp.getWeitervergabe().get(i);
                    BigDecimal bdMasseSub = w.getMasse();

                    // iterate over Subunternehmer
                    for (int sub = 0; sub < w.getSubunternehmer().size(); sub++) {
                        BigDecimal bdSub = w.getSubunternehmer().get(sub);

                        if (bdSub != null) {
                            // create new Row
                            sheet.shiftRows(row.get() + 1, sheet.getLastRowNum() + 1, 1, true, true);
                            // Shifts everything below down by one, then copies the current row
                            // onto the freed row, so a prepared row always follows the one being
                            // filled.
                            int srcStartRow = row.get();
                            int srcEndRow = row.get();
                            int destStartRow = row.get() + 1;
                            sheet.copyRows(srcStartRow, srcEndRow, destStartRow, new CellCopyPolicy());

                            // FILL Positionsnummer
                            getCell(sheet, row.get(), 0).setCellValue(idComposed);

                            // FILL Kurztext
                            Position.Beschreibung pb = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), lang);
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
                            // The company is taken by list position; a position outside the
                            // contact list prints '??Index??'.
                            if ((sub >= 0) && (sub < projectCache.getAbrechnung().getProjectContact().size())) {
                                ProjectContact pc = projectCache.getAbrechnung().getProjectContact().get(sub);
                                sUnternehmer = AbrechnungUtil.getProjectContactName(pc, sub);
                            } else {
                                sUnternehmer = "??Index??";
                            }
                            getCell(sheet, row.get(), 10).setCellValue(sUnternehmer);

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
     * Collects the composed codes of all leaves for which the company at index unternehmerId has a
     * non-null amount in some Weitervergabe, each code once and in tree order; entries are bare
     * codes.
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
                            // Only the list slot matching unternehmerId counts; other companies'
                            // amounts for the same position are ignored.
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
                                        pos += " a " + bdSub + "\u20ac";
                                    }
                                    pos += ")";
                                }
                                // Several Weitervergabe entries of one position add its code only
                                // once.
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
     * Returns the cell at the zero-based position, creating its row and cell when missing; null
     * for a null sheet or a negative index.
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
     * Interactive entry: computes date, file type and name on the calling thread, shows a save
     * dialog on the JavaFX thread with a workbook or .docx filter and, unless cancelled, generates
     * the document on a daemon thread from a fresh ProjectCache, then opens the saved file. Errors
     * are logged and shown next to owner.
     */
    public static void createDokument(Project proj, File fileProj, Dokument dokument, DokumentUtil.DokumentTyp dokumentTyp,
                                      String lang, boolean template, File fileUser, Window owner) {
        LocalDate ldDatum = getDokumentLocalDate(dokument);
        boolean isExcel = isDokumentExcel(dokumentTyp);
        String sFilePrefix = getDokumentFilePrefix(dokument, dokumentTyp);

        Platform.runLater(() -> {
            FileChooser fileChooser = isExcel ? FileChooserUtil.getFileChooserExcel(fileProj) : FileChooserUtil.getFileChooserWord(fileProj);
            fileChooser.setInitialFileName(sFilePrefix);

            // A null result means the dialog was cancelled; nothing is generated.
            File f = fileChooser.showSaveDialog(null);
            if (f != null) {

                final FileOperationTask<Void> task = new FileOperationTask<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        // The cache is built inside the task, off the JavaFX thread, from the
                        // project as it is when the task runs.
                        ProjectCache projectCache = new ProjectCache(proj);
                        createDokument0(projectCache, dokument, dokumentTyp, lang, template, fileUser, ldDatum, f);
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
                th.setDaemon(true);
                th.start();
            }
        });
    }

    /**
     * Exports the measurement entries dated between from and to into a temporary workbook deleted
     * at JVM exit, then opens it.
     */
    public static void exportAbrechnung(Project proj, LocalDate from, LocalDate to, boolean template, String lang) throws IOException {
        File f = File.createTempFile("abrechnung-c", ".xlsx");
        f.deleteOnExit();

        exportAbrechnung0(proj, from, to, template, lang, f);

        FileOperations.openFile(f);
    }

    /**
     * Walks the position tree and writes one row per measurement entry of each leaf: nach Mass
     * entries to sheet0, Pauschal to sheet1, Sicherheit to sheet2, each with its own row counter
     * in eb. Columns: composed code, Neupreis star, German and Italian short text, category, date,
     * German and Italian measurement text and the six factors A to F as formulas.
     */
    static void exportAbrechnung0Content(ExportBean eb, Project.Abrechnung abrechnung, List<LeistungPosition> leistungenAbrechnung,
                                         String parentId, LocalDate from, LocalDate to, boolean template) {
        for (LeistungPosition lp : leistungenAbrechnung) {
            String idComposed = (parentId == null) ? lp.getId() : parentId + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                // item is not a sub-group but a "real" Leistungsposition

                MassbuchPosition mbp;
                // Template mode writes exactly one empty row per leaf, ignoring stored entries and
                // dates.
                if (template) {
                    // hack to create an "empty" massbuch position
                    mbp = new MassbuchPosition();
                    mbp.getMasseBaufortschritt().add(new MasseBaufortschritt());
                } else {
                    mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), idComposed, lp.isNeupreis(),
                            lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                }
                // Leaves without a Massbuch entry produce no rows.
                if (mbp != null) {
                    for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                        LocalDate ld = null;
                        if (mbf.getDatum() != null) {
                            ld = TimeUtil.toLocalDate(mbf.getDatum());
                        }

                        // Both bounds are inclusive: an entry dated exactly on from or to is
                        // exported; undated entries appear only in template mode.
                        if (template || ((ld != null) && (!ld.isBefore(from)) && (!ld.isAfter(to)))) {
                            // create row

                            Row row;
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
                            // A date style with the day.month.year format is created for every row
                            // written.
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
                            // The stored A to F strings become cell formulas, so they must be
                            // valid formula text; the evaluation in exportAbrechnung0 then stores
                            // their values.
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
     * Mutable state shared by the recursive export: the workbook, its three typed sheets and the
     * next free row of each, all starting at 1 below the header.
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

	
	/**
	 * Builds a three-sheet measurement workbook: the header row is made on the nach Mass sheet and
	 * that sheet is cloned twice, so Pauschal and Sicherheit get the same header; then all rows
	 * are written, formulas evaluated and the file saved. The workbook is closed by
	 * try-with-resources.
	 */
	static void exportAbrechnung0(Project proj, LocalDate from, LocalDate to, boolean template, String lang, File f) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			XSSFSheet sheet0 = workbook.createSheet(WorkbookUtil.createSafeSheetName(LeistungTypConverter.getStringSimple(LeistungTyp.NACH_MASS)));
			Row row = sheet0.createRow(0);
			int colNum = 0;
			
			CellStyle styleHeader = ExcelUtil.getStyleHeader(workbook);
			Cell cellKodex = row.createCell(colNum++);
			cellKodex.setCellValue("it".equals(lang) ? "Codice" : "Kodex");
			cellKodex.setCellStyle(styleHeader);
			// Widths are in 1/256 of a character, so 4000 is about 15.6 characters; the SOA and A
			// to F columns keep the default width.
			sheet0.setColumnWidth(colNum -1, 4000);
			
			Cell cellNP = row.createCell(colNum++);
			cellNP.setCellValue("NP");
			cellNP.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 3000);

			Cell cellKodexDe = row.createCell(colNum++);
			cellKodexDe.setCellValue("it".equals(lang) ? "Codice Descrizione (de)" : "Kodex Beschreibung (de)");
			cellKodexDe.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellKodexIt = row.createCell(colNum++);
			cellKodexIt.setCellValue("it".equals(lang) ? "Codice Descrizione (it)" : "Kodex Beschreibung (it)");
			cellKodexIt.setCellStyle(styleHeader);			
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellSOA = row.createCell(colNum++);
			cellSOA.setCellValue("SOA");
			cellSOA.setCellStyle(styleHeader);		

			Cell cellDate = row.createCell(colNum++);
			cellDate.setCellValue("it".equals(lang) ? "Data" : "Datum");
			cellDate.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 3000);

			Cell cellMasseDe = row.createCell(colNum++);
			cellMasseDe.setCellValue("it".equals(lang) ? "Misura Descrizione (de)" : "Masse Beschreibung (de)");
			cellMasseDe.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellMasseIt = row.createCell(colNum++);
			cellMasseIt.setCellValue("it".equals(lang) ? "Misura Descrizione (it)" : "Masse Beschreibung (it)");
			cellMasseIt.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellA = row.createCell(colNum++);
			cellA.setCellValue("it".equals(lang) ? "A (Numero)" : "A (Anzahl)");
			cellA.setCellStyle(styleHeader);
			
			Cell cellB = row.createCell(colNum++);
			cellB.setCellValue("it".equals(lang) ? "B (Lunghezza)" : "B (Länge)");
			cellB.setCellStyle(styleHeader);
			
			Cell cellC = row.createCell(colNum++);
			cellC.setCellValue("it".equals(lang) ? "C (Larghezza)" : "C (Breite)");
			cellC.setCellStyle(styleHeader);
			
			Cell cellD = row.createCell(colNum++);
			cellD.setCellValue("it".equals(lang) ? "D (Altezza)" : "D (Höhe)");
			cellD.setCellStyle(styleHeader);
			
			Cell cellE = row.createCell(colNum++);
			cellE.setCellValue("it".equals(lang) ? "E (Peso)" : "E (Gewicht)");
			cellE.setCellStyle(styleHeader);
			
			Cell cellF = row.createCell(colNum++);
			cellF.setCellValue("it".equals(lang) ? "F (Aritmetica)" : "F (Arithm. Ausdruck)");
			cellF.setCellStyle(styleHeader);
			
			// Cloned before any data row exists, so each clone holds only the header; the clones
			// are then renamed to the localised type names.
			XSSFSheet sheet1 = workbook.cloneSheet(0);
			workbook.setSheetName(1, WorkbookUtil.createSafeSheetName(LeistungTypConverter.getStringSimple(LeistungTyp.PAUSCHAL)));
			XSSFSheet sheet2 = workbook.cloneSheet(0);
			workbook.setSheetName(2, WorkbookUtil.createSafeSheetName(LeistungTypConverter.getStringSimple(LeistungTyp.SICHERHEIT)));
			
			Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
			ProjectCache projectCache = new ProjectCache(proj);
			List<LeistungPosition> leistungenAbrechnung = projectCache.getLeistungenAllSortedAbrechnung();
			
			ExportBean eb = new ExportBean();
			eb.workbook = workbook;
			eb.sheet0 = sheet0;
			eb.sheet1 = sheet1;
			eb.sheet2 = sheet2;
			eb.rowSheet0Num = 1;
			eb.rowSheet1Num = 1;
			eb.rowSheet2Num = 1;
			
			exportAbrechnung0Content(eb, abrechnung, leistungenAbrechnung, null, from, to, template);
			
			// Without evaluation the file would contain the A to F formulas but no computed
			// results.
			XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook); // enable values
			
			try (FileOutputStream out = new FileOutputStream(f)) {
				workbook.write(out);
				LOGGER.info("Excel written to: " + f);	
			}
		}
	}

	
	/**
	 * Reads measurement rows from a workbook file; column indices are chosen by the caller, and
	 * the stream is closed on every path.
	 */
	public static Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> importAbrechnung0(File file, 
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol) throws IOException {
		
		try (FileInputStream fin = new FileInputStream(file)) {
			return importAbrechnung0(fin, kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);
		}
	}

	
	public static Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> importAbrechnung0(InputStream is, 
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol) throws IOException {
		
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
			return importAbrechnung0(workbook, kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);
		}
	}
	
	
	/**
	 * Imports up to three sheets: sheet 0 as nach Mass, sheet 1 as Pauschal and sheet 2 as
	 * Sicherheit, each from row 1 so the header row is skipped. Missing sheets are not read, and
	 * an empty workbook yields an empty map. All sheets add to one map from LeistungUID to the
	 * measurement entries in row order.
	 */
	public static Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> importAbrechnung0(XSSFWorkbook workbook, 
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol) throws IOException {

			
			Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> abrechnungen = new HashMap<>();

				FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
				
				if (workbook.getNumberOfSheets() >= 1) {

					XSSFSheet sheet0 = workbook.getSheetAt(0);
					importAbrechnungSheet(sheet0, formulaEvaluator, 1, LeistungTyp.NACH_MASS,
							kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol,
							beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol,
							abrechnungen);

					if (workbook.getNumberOfSheets() >= 2) {
						XSSFSheet sheet1 = workbook.getSheetAt(1);
						importAbrechnungSheet(sheet1, formulaEvaluator, 1, LeistungTyp.PAUSCHAL,
								kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol,
								beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol,
								abrechnungen);
						
						if (workbook.getNumberOfSheets() >= 3) {							
							XSSFSheet sheet2 = workbook.getSheetAt(2);
							importAbrechnungSheet(sheet2, formulaEvaluator, 1, LeistungTyp.SICHERHEIT,
									kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol,
									beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol,
									abrechnungen);						
						}						
					}
				}
				
				return abrechnungen;			
	
	}
	
	
	/**
	 * Turns each row into a MasseBaufortschritt with both descriptions and the six A to F values,
	 * keyed by code, type, Neupreis flag, category and, when given, a single group reference. A
	 * blank code continues the previous row's code; rows whose six values are all unset add
	 * nothing.
	 */
	static void importAbrechnungSheet(XSSFSheet sheet, FormulaEvaluator formulaEvaluator, int startRow, LeistungTyp ltyp,
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol,
			Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> abrechnungen) {
		
		String prevKodex = null;
		
		for (int row = startRow; row <= sheet.getLastRowNum(); row++) {

			// Codes are taken as read, without sanitizeKodex.
			String kodex = ExcelUtil.getStringValue(sheet, row, kodexCol, formulaEvaluator);
			String gruppen = ExcelUtil.getStringValue(sheet, row, gruppenCol, formulaEvaluator);
			String np = ExcelUtil.getStringValue(sheet, row, neupreisCol, formulaEvaluator);
			String ak = ExcelUtil.getStringValue(sheet, row, arbeitskategorieCol, formulaEvaluator);
			Date datum = ExcelUtil.getDateValue(sheet, row, datumCol);
			
			String beschDe = ExcelUtil.getStringValue(sheet, row, beschreibungDeCol, formulaEvaluator);
			String beschIt = ExcelUtil.getStringValue(sheet, row, beschreibungItCol, formulaEvaluator);
			String a = ExcelUtil.getBerechnungValue(sheet, row, aCol, formulaEvaluator);
			String b = ExcelUtil.getBerechnungValue(sheet, row, bCol, formulaEvaluator);
			String c = ExcelUtil.getBerechnungValue(sheet, row, cCol, formulaEvaluator);
			String d = ExcelUtil.getBerechnungValue(sheet, row, dCol, formulaEvaluator);
			String e = ExcelUtil.getBerechnungValue(sheet, row, eCol, formulaEvaluator);
			String f = ExcelUtil.getBerechnungValue(sheet, row, fCol, formulaEvaluator);

			LOGGER.info(row + ": " + kodex + "\t" + np + "\t" + ak + "\t" + beschDe);
			
			// an empty code cell continues the previous position
			if ((kodex == null || kodex.trim().isEmpty()) && prevKodex != null && !prevKodex.trim().isEmpty()) {
				kodex = prevKodex;
			}
			
			if (kodex != null && !kodex.trim().isEmpty()) {
				
				MasseBaufortschritt mbf = new MasseBaufortschritt();
				
				LanguageString lsDe = new LanguageString();
				mbf.getBeschreibung().add(lsDe);
				lsDe.setLang("de");
				lsDe.setValue(beschDe);

				LanguageString lsIt = new LanguageString();
				mbf.getBeschreibung().add(lsIt);
				lsIt.setLang("it");
				lsIt.setValue(beschIt);
				
				mbf.setA(a);
				mbf.setB(b);
				mbf.setC(c);
				mbf.setD(d);
				mbf.setE(e);
				mbf.setF(f);
				
				if (!MassenUtil.isAllUnset(mbf)) {
					LocalDate ld;
					if (datum != null) {
						ld = TimeUtil.toLocalDate(datum);
					} else {
						ld = LocalDate.now();
					}					
					mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
					
					boolean neupreis = np != null && !np.trim().isEmpty();
					
					LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(kodex, ltyp, neupreis, ak);

					if (gruppen != null && !gruppen.trim().isEmpty()) {
						PositionGruppe pg = new PositionGruppe();
						pg.setRef(gruppen.trim());
						List<PositionGruppe> gruppenL = new ArrayList<>();
						gruppenL.add(pg);
						luid  = new LeistungPositionUtil.LeistungUIDGruppen(kodex, ltyp, neupreis, ak, gruppenL);
					}

					if (!abrechnungen.containsKey(luid)) {
						abrechnungen.put(luid, new ArrayList<>());
					}
					List<MasseBaufortschritt> bfs = abrechnungen.get(luid);
					bfs.add(mbf);
					
				}
				
				prevKodex = kodex;
			}
			
		}

	}

	
	private static String toPlainIntegerString(BigDecimal bd) {
		return bd == null ? "" : bd.toPlainString();
	}
	
	private static String toNumberString(BigDecimal bd) {
		String s = NumberToFormat.format2(bd);
		return s == null ? "" : s;
	}
	
	
	static void createAndOpenWordTempFile(XWPFDocument document, String filePrefix, boolean deleteOnExit) throws IOException {
		File f = File.createTempFile(filePrefix,".docx");
		if (deleteOnExit) {
			f.deleteOnExit();
		}

		try (FileOutputStream out = new FileOutputStream(f)) {
			document.write(out);
		}
		document.close();
		LOGGER.info("Word written to: " + f);	
		
		FileOperations.openFile(f);
	}

	
	static void createWordFile(XWPFDocument document, File f) throws IOException {
		try (FileOutputStream out = new FileOutputStream(f)) {
			document.write(out);
		}
		document.close();
		LOGGER.info("Word written to: " + f);	
	}

	
	static void createExcelFile(XSSFWorkbook workbook, File f) throws IOException {
		XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook); // enable values
		try (FileOutputStream out = new FileOutputStream(f)) {
			workbook.write(out);
			LOGGER.info("Excel written to: " + f);	
		}
		workbook.close();
	}

}
