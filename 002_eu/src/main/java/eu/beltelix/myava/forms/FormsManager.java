package eu.beltelix.myava.forms;
import eu.beltelix.myava.Resources;
import java.net.URL;

/**
 * Holds classpath locations of the bundled form templates plus two web page addresses. Every URL
 * field is resolved once, when the class is first initialized. Class.getResource returns null for
 * a missing resource instead of throwing, so a misspelt or removed file shows up only as a null
 * field, and callers must check for null before opening a stream.
 */
public class FormsManager {

    // Forms
    public final static URL FORM_BesondereVertragsbedingungenTeilI = Resources.class
            .getResource("/forms/Capitolato_speciale_parte_I_2026_05_22.pdf");
    public final static URL FORM_BesondereVertragsbedingungenTeilII = Resources.class
            .getResource("/forms/Capitolato_speciale_parte_II_2026_05_22.docx");

    /**
     * These two are plain strings, not URL objects. Nothing here parses or checks them, so a
     * malformed value only shows up where it is used.
     */
    public final static String URL_VORDRUCKE_VERTRAGSUNTERLAGEN_DE = "https://oeffentliche-vertraege.provinz.bz.it/de/ausschreibungen/bauleistungen";
    public final static String URL_VORDRUCKE_VERTRAGSUNTERLAGEN_IT = "https://contratti-pubblici.provincia.bz.it/it/appalti/gare-lavori";

    /**
     * Only the _DE and _IT constants decide which file is used. The same form exists as two
     * separate files, so updating one language means replacing both files and both strings.
     */
    public final static URL FORM_ANLAGE_C_DE = Resources.class.getResource("/forms/Anlage_C1_2025_06_25v2.xlsx");
    public final static URL FORM_ANLAGE_C_IT = Resources.class.getResource("/forms/Allegato_C1_2025_06_25v2.xlsx");

    /**
     * Two price analysis templates are kept side by side. Neither replaces the other, and choosing
     * between them is left to the caller.
     */
    public final static URL FORM_VORLAGE_PREISANALYSE_PROVINZ = Resources.class
            .getResource("/forms/Vorlage_Preisanalyse_2021-11x.xlsx");

    public final static URL FORM_VORLAGE_PREISANALYSE_GENERISCH = Resources.class
            .getResource("/forms/Vorlage_Preisanalyse_Generisch_2024.xlsx");

    // Stand Februar 2024
    public final static URL FORM_DOKUMENT_A13_2024_02_DE = Resources.class
            .getResource("/forms/A13_Prot_Uebergabe_2024_02.docx");
    /**
     * Each _DE constant has an _IT partner with the same form code and suffix. Adding a new
     * version means adding both files and both constants, or one language resolves to null.
     */
    public final static URL FORM_DOKUMENT_A13_2024_02_IT = Resources.class
            .getResource("/forms/A13_Verbale_di_consegna_2024_02.docx");

    /**
     * B8 has no _DE/_IT pair, so one file serves both languages. The same holds for the older B8
     * constant further down.
     */
    public final static URL FORM_DOKUMENT_B8_2025_08 = Resources.class.getResource("/forms/B8_Unterauftrag_05.08.2025.xlsx");

    // Stand Juli 2023
    public final static URL FORM_DOKUMENT_B10_2023_07_DE = Resources.class
            .getResource("/forms/B10_Erkl.-Bl-Unterauftr.-u-Untervertr.-gvd-36-2023_ab-1.07.2023.xlsx");
    public final static URL FORM_DOKUMENT_B10_2023_07_IT = Resources.class
            .getResource("/forms/B10_B10a_Dich_DL_Subap_e_subc__d.lgs.-36-2023_dal-1.07.2023.xlsx");

    // Stand März 2024
    public final static URL FORM_DOKUMENT_B11_2024_03_DE = Resources.class
            .getResource("/forms/B11_dig_Erklaerung_Sicherheit_neue-SAL_2024_03.docx");
    public final static URL FORM_DOKUMENT_B11_2024_03_IT = Resources.class
            .getResource("/forms/B11_dig_Parere-CS_sicurezza-SAL_2024_03.docx");

    /**
     * These constants carry both codes in their names, but both point to B13 files. Go by the path
     * string, not the name, when tracing which file is loaded.
     */
    public final static URL FORM_DOKUMENT_B13_B7_2021_03_DE = Resources.class
            .getResource("/forms/B13_Zahlungsbesch-(Urt.-EUGH)-ab-26.09.2019.xlsx");
    public final static URL FORM_DOKUMENT_B13_B7_2021_03_IT = Resources.class
            .getResource("/forms/B13_Cert_pagB7bis_dich.-DL_DURC_Subapp-(Sent.-Corte-UE)_dal-26.09.2019.xlsx");

    // Stand Februar 2022
    public final static URL FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_DE = Resources.class
            .getResource("/forms/B13_Zahlungsbesch.-(G-77-2020-e-G-108-2021)-ab-01.02.2022.xlsx");
    /**
     * This version sits next to the B13_B7 pair rather than replacing it. Both constants stay
     * valid, and each points to its own file.
     */
    public final static URL FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_IT = Resources.class
            .getResource("/forms/B13_Cert_pagB13bis_dich.-DL_DURC_Subapp-(L-77-2020-e-L-108-2021)-dal-01.02.2022-.xlsx");

    // Stand März 2024
    public final static URL FORM_DOKUMENT_B15_2024_03_DE = Resources.class
            .getResource("/forms/B15_Protokoll_Aussetzung-der-Arbeiten-BL_2024_03.docx");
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
    public final static URL FORM_DOKUMENT_B18_2024_03_IT = Resources.class
            .getResource("/forms/B18_Verbale-ripresa-lavori_2024_03.docx");

    public final static URL FORM_DOKUMENT_B19_2024_03_DE = Resources.class.getResource("/forms/B19_dig_MittlWiederaufnahmeProt_2024_03.docx");
    public final static URL FORM_DOKUMENT_B19_2024_03_IT = Resources.class
            .getResource("/forms/B19_dig_ComunicVerbaleRipresa_2024_03.docx");

    public final static URL FORM_DOKUMENT_B20_2024_03_DE = Resources.class
            .getResource("/forms/B20_Zusatzvertrag_2024_03.docx");
    public final static URL FORM_DOKUMENT_B20_2024_03_IT = Resources.class
            .getResource("/forms/B20_Atto_aggiuntivo-nuovo_2024_03.docx");

    public final static URL FORM_DOKUMENT_B21_2024_03_DE = Resources.class
            .getResource("/forms/B21_Dig_Unterwerfungsakt_2024_03.docx");
    public final static URL FORM_DOKUMENT_B21_2024_03_IT = Resources.class
            .getResource("/forms/B21_dig_Atto_di_sottomissione_2024_03.docx");

    public final static URL FORM_DOKUMENT_B26_2024_03_DE = Resources.class
            .getResource("/forms/B26_Dig_ProtVereinbneuPreise_2024_03.docx");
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
    /**
     * Older versions remain next to newer ones under distinct constants, so anything tied to an
     * older version still resolves. Deleting one of these files turns only its own constant into
     * null.
     */
    public final static URL FORM_DOKUMENT_A13_2022_05_IT = Resources.class.getResource("/forms/A13_Verbale_di_consegna_2022_05.docx");

    // STAND März 2021

    public final static URL FORM_DOKUMENT_A13_2021_03_DE = Resources.class
            .getResource("/forms/A13_Prot_Uebergabe_2021_03.docx");
    public final static URL FORM_DOKUMENT_A13_2021_03_IT = Resources.class.getResource("/forms/A13_Verbale_di_consegna_2021_03.docx");

    /**
     * This path has no version suffix in the file name, unlike the newer B8 file. Replacing the
     * file content changes what this constant serves without any name change.
     */
    public final static URL FORM_DOKUMENT_B8_2021_03 = Resources.class.getResource("/forms/B8_Unterauftrag.xlsx");

    // Stand Juli 2021
    public final static URL FORM_DOKUMENT_B10_2021_07_DE = Resources.class
            .getResource("/forms/B10_Erkl.-Bl-Unterauftr.-u-Untervertr.-(L108-2021)-ab-01.07.2023.xlsx");
    /**
     * The version in the constant name and the date text in the file name differ. The path string
     * alone decides which file is loaded.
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
    /**
     * For B15, B16, B18, B21, B26 and C1 three generations exist side by side. Each is reachable
     * only through its own constant.
     */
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

    /**
     * These file names contain extra dots, parentheses and underscores. getResource takes the name
     * literally as a resource path, so the string must match the packaged file character for
     * character.
     */
    public final static URL FORM_DOKUMENT_B_1_DE = Resources.class.getResource("/forms/B.1_B.3_B.4neue_Zahlungsbescheinigung.xlsx");
    public final static URL FORM_DOKUMENT_B_1_IT = Resources.class.getResource("/forms/B.1_B.3_B.4_regime_nuovo.xlsx");
    /**
     * B_7 and the B13_B7 constants point to different files with different names. Changing one
     * leaves the other untouched.
     */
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

}
