package eu.beltelix.myava.forms;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.Resources;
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
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class FormsManager {
	
	private static final Logger LOGGER = Logger.getLogger( FormsManager.class.getName() );
	
	   static {
			try {
				if (Logging.LOGGER_FILE_HANDLER != null) {
					LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
				}
				
			} catch (SecurityException e) {
			}
	        
	    }
	
	
	/**
	 * A single shared instance is used by everything in this package that refers to it.
	 */
	static final TextReplacerXWPFDocument textReplacer = new TextReplacerXWPFDocument();
	
	/**
	 * The paths are absolute on the classpath (leading slash). getResource returns null when a
	 * file is not packaged, so each of these constants may be null.
	 */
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
	 * These are zero-based POI row indices where the data starts. For example, 15 is spreadsheet
	 * row 16, and the safety sheet starts one row earlier, at row 15.
	 */
	static final int START_ROW_PAUSCHAL = 15;
	static final int START_ROW_SICHERHEIT = 14;
	static final int START_ROW_NACH_MASS = 15;
	
	private static String getAnlageC1InvalidMessage() {
		final Locale localeCurrent = LanguageResourceBundle.getLocalee();
		String msg;
		// The locale is compared by reference, so only the Locale.ITALY constant itself selects
		// Italian. Any other locale, including another Italian locale object, gets the German
		// text.
		if (localeCurrent == Locale.ITALY) {
			msg = "Formato non valido per l'allegato C1 (fogli per a misura, a corpo e sicurezza)";
		} else {
			msg = "Ungültiges Format für Anlage C1 (Tabellenblätter für Nach Maß, Pauschal und Sicherheit)";
		}
		return msg;
	}

	/**
	 * These are zero-based column indices, 0 to 9 (spreadsheet columns A to J). The total price
	 * column is not read by the import; only the unit price is.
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

	public static String sanitizeKodex(String kodex) {
		return sanitizeKodex(kodex, false);
	}
	
	/**
	 * Strips the spaces that String.trim() leaves in place (U+00A0, U+2007, U+202F), then trims
	 * and removes every ordinary space, including inner ones, so "1. 2" becomes "1.2". Null input
	 * is returned as null.
	 */
	public static String sanitizeKodex(String kodex, boolean keepAsterics) {
		if (kodex != null) {
			// remove non breaking spaces
			kodex = kodex.replace("\u00a0", "");
			kodex = kodex.replace("\u2007", "");
			kodex = kodex.replace("\u202F", "");
			kodex = kodex.trim();
			kodex = kodex.replace(" ", "");
			// remove a leading star from codes e.g. *1.2.3
			if (!keepAsterics && kodex.startsWith("*")) {
				kodex = kodex.substring(1);
				// Trim again, because a tab or line break can follow the star and trim only
				// removes it once it becomes leading.
				kodex = kodex.trim();
			}
			// remove trailing stars from codes e.g. 1.2.3*
			while (!keepAsterics && kodex.endsWith("*")) {
				kodex = kodex.substring(0, kodex.length() - 1);
				kodex = kodex.trim();
			}
			// remove the trailing dots e.g. 1.2.3.
			while (kodex.endsWith(".")) {
				kodex = kodex.substring(0, kodex.length() - 1);
				kodex = kodex.trim();
			}

		}
		return kodex;
	}

	/**
	 * Appends one LeistungPosition for every row from startRow to getLastRowNum() inclusive that
	 * has a non-blank code in column COLUMN_KODEX. Rows are zero-based POI indices, and rows
	 * without a code are logged and then skipped.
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
			// Safety sheets keep the work category one column to the left of the other sheet
			// types.
			final String ak;
			if (ltyp == LeistungTyp.SICHERHEIT) {
				ak = ExcelUtil.getStringValue(sheet, row, COLUMN_ARBEITSKATEGORIE_S);
			} else {
				ak = ExcelUtil.getStringValue(sheet, row, COLUMN_ARBEITSKATEGORIE_NM_P);
			}
			LOGGER.info(row + ": " + nr + "\t" + kodex + "\t" + np + "\t" + besch + "\t" + m + "\t" + ep);

			if (kodex == null || kodex.trim().isEmpty()) {
				// no code
				continue;
			}

			// standard LP
			final LeistungPosition lp = new LeistungPosition();
			// The position is added to the list before its fields are filled. Every field set
			// below still ends up on the listed object.
			leistungen.add(lp);
			// The id is sanitized with stars removed. Whether the row is a new price comes only
			// from the separate star column.
			lp.setId(sanitizeKodex(kodex));
			// Any non-blank text in the star column marks a new price, whatever the text is.
			final boolean neupreis = np != null && !np.trim().isEmpty();
			lp.setNeupreis(neupreis);

			final String lang1 = "de";
			final String lang2 = "it";

			if (besch != null && !besch.trim().isEmpty()) {
				// first line is the short text, the remaining lines the long text
				final String[] lines = StringUtil.splitIntoLines(besch.trim());
				String kurz = null;
				if (lines.length > 0) {
					kurz = lines[0];
				}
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
				// The sheet holds one text, so the same short and long text is stored for both
				// "de" and "it".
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

			if (me != null && !me.trim().isEmpty()) {
				// A new Masseinheit is created only when the cell is non-blank. Otherwise the unit
				// stays as the constructor left it.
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
				// The quantity is stored as Double's decimal string, so 3 becomes "3.0" and 12.5
				// becomes "12.5".
				masse.setF(String.valueOf(m));
				lp.getMasse().add(masse);
			}

			if (ep != null) {
				// BigDecimal.valueOf goes through Double.toString. This keeps 0.1 as 0.1 instead
				// of the binary expansion that new BigDecimal(double) would give.
				BigDecimal bdEP = BigDecimal.valueOf(ep.doubleValue());
				// round & scale
				bdEP = BigDecimalUtil.round2(bdEP);
				lp.setEinheitspreis(bdEP);
			}

			lp.setTyp(ltyp);

			// A blank work category is not set, so the position keeps its default instead of an
			// empty string.
			if (ak != null && !ak.trim().isEmpty()) {
				lp.setArbeitskategorie(ak);
			}
		}
	}

	/**
	 * The casts are needed because Java bytes are signed, and components above 0x7F, such as 0xCC,
	 * do not fit without them. Each array holds red, green and blue, in that order.
	 */
	public static final byte[] RGB_GREEN_LIGHT = new byte[] { (byte) 0xCC, (byte) 0xFF, (byte) 0xCC };
	public static final byte[] RGB_GREEN = new byte[] { (byte) 0x00, (byte) 0xB0, (byte) 0x50 };

	public static final byte[] RGB_RED = new byte[] { (byte) 0xFF, (byte) 0x75, (byte) 0x75 };
	public static final byte[] RGB_RED_LIGHT = new byte[] { (byte) 0xFF, (byte) 0x9F, (byte) 0x9F };
	public static final byte[] RGB_GRAY_LIGHT = new byte[] { (byte) 0xD3, (byte) 0xD3, (byte) 0xD3 };
	public static final byte[] RGB_ORANGE_LIGHT = new byte[] { (byte) 0xFF, (byte) 0xB3, (byte) 0x8A };

}
